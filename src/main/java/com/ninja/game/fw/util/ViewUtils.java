/*
 * List-row helpers: number formatting through NumberFormatter, null-tolerant equality, and entity
 * tinting through ColorUtil.
 */
package com.ninja.game.fw.util;

import org.andengine.entity.IEntity;

/**
 * Small helpers for list rows.
 */
public final class ViewUtils {

	private ViewUtils() {
	}

	/**
	 * Formats an amount code for display, with thousands separators (2500 gives "2,500").
	 */
	public static String formatCode(int code) {
		return NumberFormatter.format(code).toString();
	}

	/**
	 * Equality that allows nulls: two nulls are equal.
	 */
	public static boolean isEqual(Object a, Object b) {
		// A non-null a decides through its own equals, so by the equals contract isEqual(x, null)
		// is false for any non-null x.
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * Sets the entity's colour from an 0xRRGGBB value.
	 */
	public static void tint(IEntity entity, int rgb) {
		ColorUtil.setColor(entity, rgb);
	}
}
