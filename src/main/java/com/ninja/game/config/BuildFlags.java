/*
 * Start-up switches: the debug value forwards to GameConfig, while the services switch is a
 * constant of its own, false here, so isServicesDisabled always returns false.
 */
package com.ninja.game.config;

/**
 * Build switches read at start-up; the debug value is that of {@link GameConfig}.
 */
public final class BuildFlags {

	private static final boolean SERVICES_DISABLED = false;

	private BuildFlags() {
	}

	public static boolean isDebug() {
		return GameConfig.isDebug();
	}

	/** @return true in a build without the game services (analytics, sign-in); this build has them */
	public static boolean isServicesDisabled() {
		return SERVICES_DISABLED;
	}
}
