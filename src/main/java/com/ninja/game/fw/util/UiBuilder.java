/*
 * Static shorthands for building menu entities, most of them forwarding unchanged to SpriteFactory
 * or EntityUtils, several under more than one name. Only the two toggle builders do their own
 * work: they construct the control with RGame.vbo, set its listener, attach it to the parent and
 * hook it into the scene, in that order.
 */
package com.ninja.game.fw.util;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.sprite.TexturedSprite;
import com.ninja.game.fw.ui.Button;
import com.ninja.game.fw.ui.GameButton;
import com.ninja.game.fw.ui.TextToggle;
import com.ninja.game.fw.ui.ToggleButton;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.IFont;

/**
 * Builds the entities and controls of menu screens and lines them up; see SpriteFactory for the
 * conventions.
 */
public final class UiBuilder {

	private UiBuilder() {
	}

	public static Sprite createSprite(String name) {
		return SpriteFactory.createSprite(name);
	}

	public static Sprite createSprite(String name, IEntity parent) {
		return SpriteFactory.createSprite(name, parent);
	}

	public static Sprite createSprite(String name, float x, float y) {
		return SpriteFactory.createSprite(name, x, y);
	}

	/**
	 * The same call as createSprite(name); the name implies no separate loading step.
	 */
	public static Sprite loadSprite(String name) {
		return SpriteFactory.createSprite(name);
	}

	/**
	 * The same call as createSprite(name, parent).
	 */
	public static Sprite addSprite(String name, IEntity parent) {
		return SpriteFactory.createSprite(name, parent);
	}

	public static TexturedSprite createTexturedSprite(String name) {
		return SpriteFactory.createTexturedSprite(name);
	}

	public static TexturedSprite createTexturedSprite(String name, IEntity parent) {
		return SpriteFactory.createTexturedSprite(name, parent);
	}

	public static Text createText(String text, IFont font, IEntity parent, int rgb) {
		return SpriteFactory.createText(text, font, parent, rgb);
	}

	public static Text createText(String text, int capacity, IFont font, IEntity parent, int rgb, TextOptions options) {
		return SpriteFactory.createText(text, capacity, font, parent, rgb, options);
	}

	/**
	 * Identical to the six-argument createText; any alignment comes only from the options passed.
	 */
	public static Text createAlignedText(String text, int capacity, IFont font, IEntity parent, int rgb,
			TextOptions options) {
		return SpriteFactory.createText(text, capacity, font, parent, rgb, options);
	}

	/**
	 * Forwards to SpriteFactory's createText with a capacity and no options.
	 */
	public static Text createDynamicText(String text, int capacity, IFont font, IEntity parent, int rgb) {
		return SpriteFactory.createText(text, capacity, font, parent, rgb);
	}

	/**
	 * A button showing the named region, attached to the parent and registered with the scene
	 * (either may be null).
	 */
	public static GameButton createButton(String name, IEntity parent, Scene scene, Button.Listener listener) {
		return SpriteFactory.createButton(name, parent, scene, listener);
	}

	/**
	 * A toggle showing the "on" or the "off" region, attached to the parent and registered with
	 * the scene.
	 */
	public static ToggleButton createToggle(String onName, String offName, IEntity parent, Scene scene,
			ToggleButton.OnToggleListener listener) {
		// Both regions are looked up by name through SpriteFactory.region, and the toggle starts
		// at 0, 0 for the caller to position.
		ToggleButton toggle = new ToggleButton(0, 0, SpriteFactory.region(onName), SpriteFactory.region(offName),
				RGame.vbo);
		toggle.setOnToggleListener(listener);
		// Unlike createButton, parent and scene are used directly here, so neither may be null.
		parent.attachChild(toggle);
		toggle.attachToScene(scene);
		return toggle;
	}

	/**
	 * A text toggle at x, y showing the "on" or the "off" caption, attached to the parent and
	 * registered with the scene.
	 */
	public static TextToggle createTextToggle(String onText, String offText, IFont font, float x, float y,
			IEntity parent, Scene scene, TextToggle.OnTapListener listener) {
		TextToggle toggle = new TextToggle(x, y, font, onText, offText, RGame.vbo);
		toggle.setOnTapListener(listener);
		// parent and scene are dereferenced, so neither may be null; the toggle is registered as a
		// touch area directly rather than through attachToScene.
		parent.attachChild(toggle);
		scene.registerTouchArea(toggle);
		return toggle;
	}

	public static void position(IEntity entity, float x, float y) {
		// Sets x and y as given, with no centring.
		entity.setPosition(x, y);
	}

	/**
	 * Centres the shape in an area of the given size that starts at 0, 0.
	 */
	public static void center(RectangularShape shape, float width, float height) {
		EntityUtils.centerIn(shape, width, height);
	}

	/**
	 * Centres each shape horizontally on the x.
	 */
	public static void alignRow(float centerX, RectangularShape... shapes) {
		SpriteFactory.layoutRow(centerX, shapes);
	}

	public static void centerHorizontally(float centerX, RectangularShape... shapes) {
		// The same call as alignRow.
		SpriteFactory.layoutRow(centerX, shapes);
	}

	public static void centerVertically(float centerY, RectangularShape... shapes) {
		// Forwards to layoutColumn without a gap argument.
		SpriteFactory.layoutColumn(centerY, shapes);
	}

	/**
	 * Stacks the shapes top to bottom, gap apart, as a block centred vertically on the y.
	 */
	public static void alignVertically(float centerY, float gap, RectangularShape... shapes) {
		SpriteFactory.layoutColumn(centerY, gap, shapes);
	}

	/**
	 * Stacks the shapes top to bottom, gap apart, as a block centred vertically on the y.
	 */
	public static void spaceEvenly(float centerY, float gap, RectangularShape... shapes) {
		// The same call as alignVertically; no spacing is computed here, and the gap is passed on
		// as given.
		SpriteFactory.layoutColumn(centerY, gap, shapes);
	}
}
