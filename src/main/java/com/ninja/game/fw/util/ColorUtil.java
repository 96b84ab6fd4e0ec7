/*
 * Turns packed colours into the 0 to 1 channels the engine takes.
 */
package com.ninja.game.fw.util;

import org.andengine.entity.IEntity;

/**
 * Colours entities from 0xRRGGBB values (0 is black).
 */
public final class ColorUtil {

	private ColorUtil() {
	}

	/**
	 * Sets the entity's red, green and blue from an 0xRRGGBB value and returns the entity.
	 */
	public static <T extends IEntity> T setColor(T entity, int rgb) {
		// Each channel is 8 bits over 255: 0xFF8000 gives 1, about 0.502 and 0. Bits above the
		// lowest 24 are dropped and alpha is left alone.
		entity.setColor(((rgb >> 16) & 0xFF) / 255f, ((rgb >> 8) & 0xFF) / 255f, (rgb & 0xFF) / 255f);
		return entity;
	}
}
