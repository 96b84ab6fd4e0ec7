package com.ninja.game.config;

/**
 * Build settings as SceneGame reads them; the values are those of {@link GameConfig}.
 */
public final class BuildConfig {

	private BuildConfig() {
	}

	public static boolean isDebug() {
		return GameConfig.isDebug();
	}
}
