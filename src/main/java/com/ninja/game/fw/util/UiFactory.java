/*
 * Static shorthands that forward sprite, text and button creation and the row, column and centring
 * layout to SpriteFactory and EntityUtils, adding no behaviour.
 */
package com.ninja.game.fw.util;

import com.ninja.game.fw.ui.GameButton;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;

/**
 * Builds entities and buttons and lines them up; see SpriteFactory for the conventions.
 */
public final class UiFactory {

	private UiFactory() {
	}

	public static Sprite createSprite(String name) {
		return SpriteFactory.createSprite(name);
	}

	public static Sprite attachSprite(String name, IEntity parent) {
		return SpriteFactory.createSprite(name, parent);
	}

	public static Text createText(String text, IFont font, IEntity parent, int rgb) {
		return SpriteFactory.createText(text, font, parent, rgb);
	}

	/**
	 * A button showing the named region, attached to the parent and registered with the scene
	 * (either may be null).
	 */
	public static GameButton createButton(String name, IEntity parent, Scene scene, GameButton.OnPressListener listener) {
		// Takes a GameButton.OnPressListener, unlike UiBuilder's Button.Listener, and passes it on
		// to SpriteFactory.createButton.
		return SpriteFactory.createButton(name, parent, scene, listener);
	}

	/**
	 * Centres each shape horizontally on the x.
	 */
	public static void centerX(float centerX, RectangularShape... shapes) {
		SpriteFactory.layoutRow(centerX, shapes);
	}

	/**
	 * Centres the shape inside its parent-sized container.
	 */
	public static void centerIn(RectangularShape shape, RectangularShape container) {
		// Only the container's width and height are used, not its position, so the shape ends up
		// centred in the container's own coordinates; that fits when the shape is the container's
		// child.
		EntityUtils.centerIn(shape, container.getWidth(), container.getHeight());
	}

	/**
	 * Centres the shape in an area of the given size that starts at 0, 0.
	 */
	public static void centerInArea(RectangularShape shape, float width, float height) {
		EntityUtils.centerIn(shape, width, height);
	}

	/**
	 * Stacks the shapes top to bottom, gap apart, as a block centred vertically on the y.
	 */
	public static void place(float centerY, float gap, RectangularShape... shapes) {
		// The same call as UiBuilder.alignVertically.
		SpriteFactory.layoutColumn(centerY, gap, shapes);
	}
}
