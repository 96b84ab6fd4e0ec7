/*
 * The HUD's view of the debug switch; it forwards to GameConfig.isDebug, so it always matches it.
 */
package com.ninja.game.config;

/**
 * Build settings as the HUD reads them; the values are those of {@link GameConfig}.
 */
public final class Config {

	private Config() {
	}

	public static boolean isDebug() {
		return GameConfig.isDebug();
	}
}
