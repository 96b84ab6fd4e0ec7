/*
 * Static helper that tells whether two long values are unequal.
 */
package com.ninja.game.fw.core;

/**
 * Value comparisons.
 */
public final class CompareUtil {

	private CompareUtil() {
	}

	/** @return true when the two numbers differ */
	public static boolean differs(long a, long b) {
		return a != b;
	}
}
