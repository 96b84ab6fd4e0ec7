/*
 * Forwards a network check to NetworkUtils and entity colouring to ColorUtil, adding no behaviour
 * of its own.
 */
package com.ninja.game.fw.util;

import android.content.Context;

import org.andengine.entity.IEntity;

/**
 * Colour and network shorthands.
 */
public final class Utils {

	private Utils() {
	}

	public static boolean isNetworkAvailable(Context context) {
		return NetworkUtils.isNetworkAvailable(context);
	}

	/**
	 * Sets the entity's colour from an 0xRRGGBB value.
	 */
	public static void setColor(IEntity entity, int rgb) {
		ColorUtil.setColor(entity, rgb);
	}
}
