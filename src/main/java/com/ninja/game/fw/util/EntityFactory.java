/*
 * Keeps no state: every method forwards to SpriteFactory or EntityUtils, with buildText fixing the
 * parent to none and the colour to white, and centerIn reducing the container to its width and
 * height.
 */
package com.ninja.game.fw.util;

import com.ninja.game.fw.sprite.TexturedSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.IFont;

/**
 * Builds entities from region names; see SpriteFactory for the conventions.
 */
public final class EntityFactory {

	private EntityFactory() {
	}

	/**
	 * An unattached white text holding as many characters as the string.
	 */
	public static Text buildText(String text, IFont font) {
		return SpriteFactory.createText(text, font, null, 0xFFFFFF);
	}

	public static Sprite createSprite(String name) {
		return SpriteFactory.createSprite(name);
	}

	public static Sprite createSprite(String name, IEntity parent) {
		return SpriteFactory.createSprite(name, parent);
	}

	public static TexturedSprite createTexturedSprite(String name, IEntity parent) {
		return SpriteFactory.createTexturedSprite(name, parent);
	}

	public static Text createText(String text, int capacity, IFont font, IEntity parent, int rgb) {
		return SpriteFactory.createText(text, capacity, font, parent, rgb);
	}

	public static Text createText(String text, int capacity, IFont font, IEntity parent, int rgb, TextOptions options) {
		return SpriteFactory.createText(text, capacity, font, parent, rgb, options);
	}

	/**
	 * Centres the shape inside its parent-sized container.
	 */
	public static void centerIn(RectangularShape shape, RectangularShape container) {
		// The position is measured from 0, 0, so the shape ends up centred only when it is a child
		// of the container: a 50-wide shape in a 200-wide one goes to x 75.
		EntityUtils.centerIn(shape, container.getWidth(), container.getHeight());
	}
}
