/*
 * Another front over SpriteFactory. Texts made without a colour are white (0xFFFFFF) and left
 * unattached, since no parent is passed. Buttons here are ButtonSprite instances, set up the same
 * way as SpriteFactory's buttons. Alignment and resizing use SpriteFactory's column and fit rules.
 */
package com.ninja.game.fw.util;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.sprite.TexturedSprite;
import com.ninja.game.fw.ui.Button;
import com.ninja.game.fw.ui.ButtonSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.IFont;

/**
 * Builds texts and the other entities of list rows; see SpriteFactory for the conventions.
 */
public final class TextFactory {

	private TextFactory() {
	}

	/**
	 * An unattached white text holding up to capacity characters.
	 */
	public static Text createText(String text, int capacity, IFont font) {
		// 0xFFFFFF is white in the 0xRRGGBB form the colour helper takes; without a parent, the
		// caller must attach the text.
		return SpriteFactory.createText(text, capacity, font, null, 0xFFFFFF);
	}

	public static Text createText(String text, int capacity, IFont font, IEntity parent, int rgb) {
		return SpriteFactory.createText(text, capacity, font, parent, rgb);
	}

	public static Text createTextWithOptions(String text, int capacity, IFont font, IEntity parent, int rgb,
			TextOptions options) {
		// Null options fall back to a fresh default TextOptions inside SpriteFactory.
		return SpriteFactory.createText(text, capacity, font, parent, rgb, options);
	}

	/**
	 * An unattached white text holding as many characters as the string.
	 */
	public static Text createLabel(String text, IFont font) {
		// The capacity equals the string's length, so a longer string set later exceeds it.
		return SpriteFactory.createText(text, font, null, 0xFFFFFF);
	}

	public static Text createColoredLabel(String text, IFont font, IEntity parent, int rgb) {
		return SpriteFactory.createText(text, font, parent, rgb);
	}

	public static Sprite createSprite(String name) {
		return SpriteFactory.createSprite(name);
	}

	public static Sprite createChildSprite(String name, IEntity parent) {
		return SpriteFactory.createSprite(name, parent);
	}

	public static TexturedSprite createTexturedSprite(String name, IEntity parent) {
		return SpriteFactory.createTexturedSprite(name, parent);
	}

	/**
	 * A button showing the named region, attached to the parent and registered with the scene
	 * (either may be null).
	 */
	public static ButtonSprite createButton(String name, IEntity parent, Scene scene, Button.Listener listener) {
		// Same set-up as SpriteFactory.createButton, but it builds a ButtonSprite; a null parent
		// or scene skips that step.
		return SpriteFactory.setUpButton(new ButtonSprite(0, 0, SpriteFactory.region(name), RGame.vbo), parent, scene,
				listener);
	}

	public static void attachTo(IEntity child, IEntity parent) {
		// Does nothing when the child already belongs to this parent; otherwise the child leaves
		// its old parent first.
		SpriteFactory.attachTo(child, parent);
	}

	/**
	 * Centres each shape vertically on the y.
	 */
	public static void alignVertically(float centerY, RectangularShape... shapes) {
		// Each shape is centred on its own; no gap stacking happens here.
		SpriteFactory.layoutColumn(centerY, shapes);
	}

	/**
	 * Scales the shape's size evenly to fit a width and height; zero leaves that side free.
	 */
	public static void resize(RectangularShape shape, float width, float height) {
		// For example, 200x100 fitted into 100x100 keeps the smaller ratio 0.5 and becomes 100x50.
		SpriteFactory.fitSprite(shape, width, height);
	}
}
