/*
 * Keeps a listener and an enabled flag and hands each touch to a Press helper, which shades the
 * sprite while it is held and, on a completed tap, plays the click sound shared by every Button
 * and then runs onClick. onClick forwards to the listener; subclasses override it to change what a
 * tap does. Touches only arrive after attachToScene registers the button with a scene.
 */
package com.ninja.game.fw.ui;

import com.ninja.game.fw.sprite.TexturedSprite;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite button. It is a touch area of its scene: a tap (down, then up inside it) plays the
 * click sound and calls the listener once. A disabled or hidden button ignores touches. While
 * pressed the image is shaded.
 */
public class Button extends TexturedSprite {

	/**
	 * Told when the button is tapped. Every listener type of the button family is one of these.
	 */
	public interface Listener {
		void onClick(Button button);
	}

	/**
	 * A listener for any button; it also serves where a ButtonSprite listener is expected.
	 */
	public interface ClickListener extends Listener, ButtonSprite.OnClickListener {
		/**
		 * Redeclared without a body so it overrides the ButtonSprite default, which would cast the
		 * button to ButtonSprite; implementers handle any Button here.
		 */
		@Override
		void onClick(Button button);

		/**
		 * A ButtonSprite is always a Button, so this cast cannot fail.
		 */
		@Override
		default void onClick(ButtonSprite button) {
			onClick((Button) button);
		}
	}

	/**
	 * Adds nothing to Listener; implementers write onClick(Button).
	 */
	public interface OnClickListener extends Listener {
	}

	public interface ButtonListener extends Listener {
	}

	/** Sound id played on every tap; negative for none. */
	private static int clickSound = -1;

	/**
	 * Null means a tap only plays the sound.
	 */
	private Listener listener;
	private boolean enabled = true;
	private final Press press = new Press(this);

	public Button(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	public Button(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
	}

	/**
	 * Sets the sound (a SoundPlayer id) that buttons play when tapped.
	 */
	public static void setClickSound(int soundId) {
		clickSound = soundId;
	}

	public void setListener(Listener pListener) {
		this.listener = pListener;
	}

	/**
	 * Registers the button as a touch area of the scene. It does not change its parent.
	 */
	public void attachToScene(Scene scene) {
		scene.registerTouchArea(this);
	}

	public void setEnabled(boolean pEnabled) {
		this.enabled = pEnabled;
		// Releasing the press puts back the colour saved when it began; enabling again does not
		// press it.
		if (!pEnabled) {
			this.press.setPressed(false);
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// With enabled false, Press releases any press and returns false, leaving the touch to
		// other areas.
		return this.press.onTouch(pSceneTouchEvent, this.enabled, clickSound, this::onClick);
	}

	/**
	 * Runs once per tap, after the click sound.
	 */
	protected void onClick() {
		if (this.listener != null) {
			this.listener.onClick(this);
		}
	}
}
