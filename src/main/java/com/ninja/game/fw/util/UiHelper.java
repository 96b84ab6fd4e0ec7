/*
 * Static shorthands for dialog building: most forward to SpriteFactory, createButton builds a
 * TextureButton before handing it to SpriteFactory.setUpButton, and spreadHorizontally does its
 * own row layout.
 */
package com.ninja.game.fw.util;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.sprite.TexturedSprite;
import com.ninja.game.fw.widget.TextureButton;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.IFont;

/**
 * Builds the entities and buttons of dialogs and lines them up; see SpriteFactory for the
 * conventions.
 */
public final class UiHelper {

	private UiHelper() {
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

	public static Text createText(String text, IFont font, IEntity parent, int rgb) {
		return SpriteFactory.createText(text, font, parent, rgb);
	}

	public static Text createTextWithCapacity(String text, int capacity, IFont font, IEntity parent, int rgb) {
		return SpriteFactory.createText(text, capacity, font, parent, rgb);
	}

	public static Text createAlignedText(String text, int capacity, IFont font, IEntity parent, int rgb,
			TextOptions options) {
		return SpriteFactory.createText(text, capacity, font, parent, rgb, options);
	}

	/**
	 * A button showing the named region, attached to the parent and registered with the scene
	 * (either may be null).
	 */
	public static TextureButton createButton(String name, IEntity parent, Scene scene,
			TextureButton.ClickListener listener) {
		// The button is made at 0, 0 from the named region and RGame.vbo, then passed with parent,
		// scene and listener to setUpButton, whose result is returned.
		return SpriteFactory.setUpButton(new TextureButton(0, 0, SpriteFactory.region(name), RGame.vbo), parent, scene,
				listener);
	}

	public static void placeAt(IEntity entity, float x, float y) {
		entity.setPosition(x, y);
	}

	public static void centerHorizontally(float centerX, RectangularShape... shapes) {
		SpriteFactory.layoutRow(centerX, shapes);
	}

	/**
	 * Lays the shapes out left to right, gap apart, as a row centred where their centres are on
	 * average, each centred vertically on the y.
	 */
	public static void spreadHorizontally(float centerY, float gap, RectangularShape... shapes) {
		// The row is centred on the mean of the shapes' current centres, so it stays roughly where
		// the shapes already were.
		float centerX = 0;
		// The total width counts the gaps between shapes, one fewer than the shapes.
		float width = gap * (shapes.length - 1);
		for (RectangularShape shape : shapes) {
			centerX += shape.getX() + shape.getWidth() * 0.5f;
			width += shape.getWidth();
		}
		// With no shapes the mean is NaN, but nothing moves because the loop below has no work.
		centerX /= shapes.length;
		// For two shapes 40 wide at x 0 and 100 with gap 20: centres 20 and 120 average to 70, the
		// row is 100 wide, so the shapes go to x 20 and 80.
		float x = centerX - width * 0.5f;
		for (RectangularShape shape : shapes) {
			shape.setPosition(x, centerY - shape.getHeight() * 0.5f);
			x += shape.getWidth() + gap;
		}
	}
}
