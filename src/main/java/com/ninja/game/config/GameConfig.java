/*
 * Holds the game's build switches as compile-time constants. BuildConfig, BuildFlags and Config
 * all forward their debug check to isDebug here, so changing DEBUG switches all three at once.
 */
package com.ninja.game.config;

/**
 * Build settings of the game. This is the release build: no debug output, and no test mode
 * (test mode would grant purchases, so it stays off).
 */
public final class GameConfig {

	private static final boolean DEBUG = false;

	private GameConfig() {
	}

	/** @return true in a debug build, which logs and may show debug drawing */
	public static boolean isDebug() {
		return DEBUG;
	}

	/** @return always false: the release build never runs in test mode */
	public static boolean isTestMode() {
		// A literal rather than a field, so no setting can turn test mode on.
		return false;
	}
}
