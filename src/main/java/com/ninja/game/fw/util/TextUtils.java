/*
 * Static shorthands that forward text creation and horizontal centring to SpriteFactory without
 * adding behaviour.
 */
package com.ninja.game.fw.util;

import org.andengine.entity.IEntity;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;

/**
 * Text shorthands; see SpriteFactory for the conventions.
 */
public final class TextUtils {

	private TextUtils() {
	}

	public static Text createText(String text, int capacity, IFont font, IEntity parent, int rgb) {
		return SpriteFactory.createText(text, capacity, font, parent, rgb);
	}

	/**
	 * Despite the name, this is the same layoutRow call, so each shape is centred on centerX by
	 * itself.
	 */
	public static void centerHorizontally(float centerX, RectangularShape... shapes) {
		SpriteFactory.layoutRow(centerX, shapes);
	}
}
