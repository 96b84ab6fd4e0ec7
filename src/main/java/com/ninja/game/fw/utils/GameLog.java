/*
 * Passes debug and error messages with their format values, and throwables, straight to Logger; it
 * holds no state and filters nothing.
 */
package com.ninja.game.fw.utils;

import com.ninja.game.fw.util.Logger;

/**
 * Debug and error output, written through {@link Logger}.
 */
public final class GameLog {

	private GameLog() {
	}

	public static void debug(String message, Object... values) {
		Logger.debug(message, values);
	}

	public static void error(String message, Object... values) {
		Logger.error(message, values);
	}

	public static void error(Throwable error) {
		Logger.error(error);
	}
}
