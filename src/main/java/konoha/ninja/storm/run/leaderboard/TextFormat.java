/*
 * Formats a pattern with one int in Locale.US, so digits don't change with the device locale.
 */
package konoha.ninja.storm.run.leaderboard;

import java.util.Locale;

/**
 * Text with a number put in, the same in every locale.
 */
public final class TextFormat {

	private TextFormat() {
	}

	/** @return pattern (a String.format pattern) with value put in, in the US locale */
	public static String format(String pattern, int value) {
		return String.format(Locale.US, pattern, value);
	}
}
