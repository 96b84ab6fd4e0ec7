/*
 * Each method passes its arguments unchanged to the matching Logger method.
 */
package com.ninja.game.fw.util;

/**
 * Debug output, written through {@link Logger}.
 */
public final class DebugLog {

	private DebugLog() {
	}

	public static void log(String message, Object... values) {
		Logger.log(message, values);
	}

	public static void print(String message) {
		Logger.print(message);
	}

	public static void printFlag(String message, boolean flag) {
		Logger.printFlag(message, flag);
	}
}
