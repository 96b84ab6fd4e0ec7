/*
 * Maps a value to the index of the range it falls in, given the ranges' start values.
 */
package com.ninja.game.fw.utils;

/**
 * Finds which range of a sorted list of range starts a value falls in.
 */
public final class RangeUtils {

	private RangeUtils() {
	}

	/**
	 * The index of the last range start not above the value (0 when the value is below them all).
	 * For starts {0, 500, 1000}, 750 gives 1 and 5000 gives 2.
	 */
	public static int findRangeIndex(long value, int[] rangeStarts) {
		int index = 0;
		// Every start is checked rather than stopping at the first miss, so the starts must be
		// ascending for the result to be the containing range; an empty array gives 0.
		for (int i = 0; i < rangeStarts.length; i++) {
			if (value >= rangeStarts[i]) {
				index = i;
			}
		}
		return index;
	}
}
