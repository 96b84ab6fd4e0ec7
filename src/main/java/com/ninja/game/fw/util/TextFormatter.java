/*
 * Turns a count of seconds into clock-style display text.
 */
package com.ninja.game.fw.util;

import java.util.Locale;

/**
 * Formats values as display text.
 */
public final class TextFormatter {

	private TextFormatter() {
	}

	/**
	 * A number of seconds as hours, minutes and seconds: 120 gives "00:02:00".
	 */
	public static CharSequence format(int seconds) {
		// Hours are not wrapped at 24, so 90000 gives "25:00:00"; minutes and seconds each come
		// from a modulo 60.
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
	}
}
