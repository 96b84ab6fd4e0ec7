/*
 * Forwards creation to SpriteFactory under names for each use, passing a parent, capacity, colour
 * or text options as given. The button makers build the button from the named region and the
 * game's shared vertex buffer manager, then let SpriteFactory attach, register and wire it. The
 * layout helpers either forward to SpriteFactory's row, column and stack or set positions straight
 * from sizes.
 */
package com.ninja.game.fw.util;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.sprite.TexturedSprite;
import com.ninja.game.fw.ui.Button;
import com.ninja.game.fw.ui.TouchButton;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Builds entities from region names and lines them up; see SpriteFactory for the conventions.
 */
public final class EntityUtils {

	private EntityUtils() {
	}

	public static Sprite createSprite(String name) {
		return SpriteFactory.createSprite(name);
	}

	public static Sprite attachSprite(String name, IEntity parent) {
		return SpriteFactory.createSprite(name, parent);
	}

	public static TexturedSprite attachTexturedSprite(String name, IEntity parent) {
		return SpriteFactory.createTexturedSprite(name, parent);
	}

	/**
	 * Attaches the named sprite to the parent at the given position.
	 */
	public static Sprite attachIcon(String name, IEntity parent, float x, float y) {
		Sprite icon = SpriteFactory.createSprite(name, parent);
		// Set after attaching, so it is in the parent's coordinates and overrides any position the
		// factory set.
		icon.setPosition(x, y);
		return icon;
	}

	public static Text attachText(String text, IFont font, IEntity parent, int rgb) {
		return SpriteFactory.createText(text, font, parent, rgb);
	}

	public static Text attachSizedText(String text, int capacity, IFont font, IEntity parent, int rgb) {
		return SpriteFactory.createText(text, capacity, font, parent, rgb);
	}

	public static Text attachTextWithOptions(String text, int capacity, IFont font, IEntity parent, int rgb,
			TextOptions options) {
		return SpriteFactory.createText(text, capacity, font, parent, rgb, options);
	}

	public static Text createLabel(String text, IFont font, IEntity parent, int rgb) {
		return SpriteFactory.createText(text, font, parent, rgb);
	}

	public static Text createText(String text, int capacity, IFont font, IEntity parent, int rgb, TextOptions options) {
		return SpriteFactory.createText(text, capacity, font, parent, rgb, options);
	}

	public static Button createButton(String name, IEntity parent, Scene scene, Button.Listener listener) {
		// A Button keeps its region's natural size.
		return SpriteFactory.setUpButton(new Button(0, 0, SpriteFactory.region(name), RGame.vbo), parent, scene,
				listener);
	}

	/**
	 * A button of the region's size, attached to the parent and registered with the scene (either
	 * may be null).
	 */
	public static TouchButton attachButton(String name, IEntity parent, Scene scene, TouchButton.OnClickListener listener) {
		ITextureRegion region = SpriteFactory.region(name);
		// Passing the region's size makes the TouchButton match its region, as a plain Button
		// would.
		return SpriteFactory.setUpButton(
				new TouchButton(0, 0, region.getWidth(), region.getHeight(), region, RGame.vbo), parent, scene, listener);
	}

	/**
	 * Centres the sprite vertically on the text (the text being its parent or a sibling).
	 */
	public static void alignWith(RectangularShape shape, Text text) {
		// A child of the text measures from the text's own top, so 0; a sibling shares the
		// parent's coordinates and starts from the text's y.
		final float top = shape.getParent() == text ? 0 : text.getY();
		// A 20-high sprite beside a 40-high text at y 100 gets y 110.
		shape.setY(top + (text.getHeight() - shape.getHeight()) * 0.5f);
	}

	public static void centerHorizontally(float centerX, RectangularShape... shapes) {
		SpriteFactory.layoutRow(centerX, shapes);
	}

	/**
	 * Centres the shape in an area of the given size that starts at 0, 0.
	 */
	public static void centerIn(RectangularShape shape, float width, float height) {
		// A 200-wide shape in an 800-wide area goes to x 300; a shape larger than the area gets a
		// negative position.
		shape.setPosition((width - shape.getWidth()) * 0.5f, (height - shape.getHeight()) * 0.5f);
	}

	/**
	 * Stacks the shapes top to bottom, gap apart, as a block centred vertically on the y.
	 */
	public static void spaceEvenly(float centerY, float gap, RectangularShape... shapes) {
		SpriteFactory.layoutColumn(centerY, gap, shapes);
	}

	/**
	 * Stacks the shapes top to bottom from the given top, gap apart.
	 */
	public static void stackVertically(float top, float gap, RectangularShape... shapes) {
		SpriteFactory.stack(top, gap, shapes);
	}
}
