/*
 * Every method builds one string and writes it under a single tag through Android's log.
 * Debug-level calls first check GameConfig's debug flag, so in a release build they write nothing,
 * though callers still build the value arrays.
 */
package com.ninja.game.fw.util;

import com.ninja.game.config.GameConfig;

/**
 * The game's log. A message is its text followed by the given values, each appended as text.
 * Debug output ({@link #debug}, {@link #log}, {@link #print}, {@link #printFlag}) is written only
 * in a debug build; information and errors always.
 */
public final class Logger {

	private static final String TAG = "NinjaGame";

	private Logger() {
	}

	public static void debug(String message, Object... values) {
		if (GameConfig.isDebug())
			android.util.Log.d(TAG, join(message, values));
	}

	public static void log(String message, Object... values) {
		if (GameConfig.isDebug())
			android.util.Log.d(TAG, join(message, values));
	}

	public static void info(String message, Object... values) {
		android.util.Log.i(TAG, join(message, values));
	}

	public static void error(String message, Object... values) {
		android.util.Log.e(TAG, join(message, values));
	}

	public static void error(Throwable error) {
		// The message may be null; String.valueOf turns it into the text "null" so the log call
		// always gets a string, and the throwable itself is passed so its stack trace is logged.
		android.util.Log.e(TAG, String.valueOf(error.getMessage()), error);
	}

	public static void print(String message) {
		debug(message);
	}

	/** Logs the message followed by the flag's value. */
	public static void printFlag(String message, boolean flag) {
		// For example, ("sound", true) logs "sound = true".
		debug(message, " = ", flag);
	}

	private static String join(String message, Object[] values) {
		// With no values the message is returned as it is, a null message becoming "null". Values
		// are appended with no separator, so ("hp", 5) gives "hp5".
		if (values == null || values.length == 0)
			return String.valueOf(message);
		StringBuilder text = new StringBuilder(String.valueOf(message));
		for (Object value : values)
			text.append(value);
		return text.toString();
	}
}
