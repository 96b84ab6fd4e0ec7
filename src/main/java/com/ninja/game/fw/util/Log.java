/*
 * Forwards debug and information messages to Logger, so debug ones are still written only in a
 * debug build.
 */
package com.ninja.game.fw.util;

/**
 * Short names for {@link Logger}'s debug and information output.
 */
public final class Log {

	private Log() {
	}

	public static void debug(String message, Object... values) {
		Logger.debug(message, values);
	}

	public static void info(String message, Object... values) {
		Logger.info(message, values);
	}
}
