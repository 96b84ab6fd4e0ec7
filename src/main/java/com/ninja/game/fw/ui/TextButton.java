/*
 * Hands every touch to the shared Press helper, always as active, so only a hidden text ignores
 * touches. Unlike Button it has no enabled flag or listener; a tap only reaches onClick, which
 * subclasses override.
 */
package com.ninja.game.fw.ui;

import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A text that acts as a button once registered as a touch area: a tap (down, then up inside it)
 * plays the click sound and calls onClick once. A hidden text ignores touches. While pressed the
 * text is shaded.
 */
public class TextButton extends Text {

	/** Sound id played on every tap; negative for none. */
	private static int clickSound = -1;

	private final Press press = new Press(this);

	public TextButton(float pX, float pY, IFont pFont, CharSequence pText, int pCharactersMaximum,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pFont, pText, pCharactersMaximum, pVertexBufferObjectManager);
	}

	/**
	 * Sets the sound (a SoundPlayer id) that text buttons play when tapped.
	 */
	public static void setClickSound(int soundId) {
		// Separate from Button's sound: setting one leaves the other.
		clickSound = soundId;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Registration with a scene is up to the caller; until then no touch arrives.
		return this.press.onTouch(pSceneTouchEvent, true, clickSound, this::onClick);
	}

	/**
	 * Runs once per tap, after the click sound.
	 */
	protected void onClick() {
	}
}
