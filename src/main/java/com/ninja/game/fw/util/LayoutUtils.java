/*
 * Thin layer over SpriteFactory for building and placing entities. Creation, centring and column
 * layout pass straight through to SpriteFactory. The edge alignments set x or y on each shape
 * here, treating x as the left edge and y as the top, as alignRight's subtraction of the width
 * shows.
 */
package com.ninja.game.fw.util;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.ui.Button;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;

/**
 * Builds the entities of result screens and aligns them; see SpriteFactory for the conventions.
 */
public final class LayoutUtils {

	private LayoutUtils() {
	}

	public static Sprite createSprite(String name) {
		return SpriteFactory.createSprite(name);
	}

	public static Sprite attachSprite(String name, IEntity parent) {
		return SpriteFactory.createSprite(name, parent);
	}

	public static Text createLabel(String text, IFont font, IEntity parent, int rgb) {
		return SpriteFactory.createText(text, font, parent, rgb);
	}

	public static Text createText(String text, int capacity, IFont font, IEntity parent, int rgb) {
		return SpriteFactory.createText(text, capacity, font, parent, rgb);
	}

	public static Button createButton(String name, IEntity parent, Scene scene, Button.Listener listener) {
		// Builds a plain Button at the origin rather than a GameButton. It then attaches it, gives
		// it the listener and registers it with the scene as SpriteFactory does; the parent and
		// scene may be null.
		return SpriteFactory.setUpButton(new Button(0, 0, SpriteFactory.region(name), RGame.vbo), parent, scene,
				listener);
	}

	/**
	 * Each shape is centred on the x on its own; the shapes are not spread out along a row.
	 */
	public static void centerHorizontally(float centerX, RectangularShape... shapes) {
		SpriteFactory.layoutRow(centerX, shapes);
	}

	/**
	 * Stacks the shapes top to bottom, gap apart, as a block centred vertically on the y.
	 */
	public static void distribute(float centerY, float gap, RectangularShape... shapes) {
		// For example, heights 20 and 30 with gap 10 make a 60-high block; with centre 100 the
		// tops land at 70 and 100.
		SpriteFactory.layoutColumn(centerY, gap, shapes);
	}

	/**
	 * Puts each shape's left edge at the x.
	 */
	public static void alignLeft(float x, RectangularShape... shapes) {
		for (RectangularShape shape : shapes) {
			shape.setX(x);
		}
	}

	/**
	 * Puts each shape's right edge at the x.
	 */
	public static void alignRight(float x, RectangularShape... shapes) {
		for (RectangularShape shape : shapes) {
			// Subtracting the width puts the right edge, not the left, at x; a 40-wide shape
			// aligned to x 200 gets x 160.
			shape.setX(x - shape.getWidth());
		}
	}

	/**
	 * Puts both shapes' right edges at the x.
	 */
	public static void alignRightPair(float x, RectangularShape first, RectangularShape second) {
		alignRight(x, first, second);
	}

	/**
	 * Puts each shape's top edge at the y.
	 */
	public static void alignTop(float y, RectangularShape... shapes) {
		for (RectangularShape shape : shapes) {
			shape.setY(y);
		}
	}
}
