/*
 * Formats numbers with a fixed US locale, so the grouping separator is always a comma whatever the
 * device language.
 */
package com.ninja.game.fw.util;

import java.util.Locale;

/**
 * Formats numbers for display.
 */
public final class NumberFormatter {

	private NumberFormatter() {
	}

	/**
	 * The number with thousands separators: 2500 gives "2,500".
	 */
	public static CharSequence format(long value) {
		return String.format(Locale.US, "%,d", value);
	}
}
