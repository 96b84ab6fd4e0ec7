/*
 * Forwards network and colour helpers unchanged to NetworkUtils and ColorUtil, so callers need
 * only this one class.
 */
package com.ninja.game.fw.util;

import android.content.Context;

import org.andengine.entity.IEntity;

/**
 * Colour and network shorthands.
 */
public final class GameUtils {

	/**
	 * Private so that this holder of static methods is never instantiated.
	 */
	private GameUtils() {
	}

	public static boolean isOnline(Context context) {
		return NetworkUtils.isOnline(context);
	}

	/**
	 * Sets the entity's colour from an 0xRRGGBB value and returns the entity.
	 */
	public static <T extends IEntity> T setColor(T entity, int rgb) {
		return ColorUtil.setColor(entity, rgb);
	}
}
