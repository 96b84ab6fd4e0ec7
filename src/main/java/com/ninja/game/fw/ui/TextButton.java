package com.ninja.game.fw.ui;

import com.ninja.game.fw.util.Vibrator;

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

	/** Colour factor applied while the text is held down. */
	private static final float PRESSED_SHADE = 0.75f;

	/** Sound id played on every tap; negative for none. */
	private static int clickSound = -1;

	private boolean pressed;
	private float red;
	private float green;
	private float blue;

	public TextButton(float pX, float pY, IFont pFont, CharSequence pText, int pCharactersMaximum,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pFont, pText, pCharactersMaximum, pVertexBufferObjectManager);
	}

	/**
	 * Sets the sound (a Vibrator id) that text buttons play when tapped.
	 */
	public static void setClickSound(int soundId) {
		clickSound = soundId;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (!Button.isShown(this)) {
			setPressed(false);
			return false;
		}
		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			setPressed(true);
			return true;
		case TouchEvent.ACTION_MOVE:
			return this.pressed;
		case TouchEvent.ACTION_UP:
			if (!this.pressed) {
				return false;
			}
			setPressed(false);
			if (clickSound >= 0) {
				Vibrator.vibrate(clickSound);
			}
			onClick();
			return true;
		default:
			setPressed(false);
			return false;
		}
	}

	/**
	 * Runs once per tap, after the click sound.
	 */
	protected void onClick() {
	}

	private void setPressed(boolean pPressed) {
		if (this.pressed == pPressed) {
			return;
		}
		this.pressed = pPressed;
		if (pPressed) {
			this.red = getRed();
			this.green = getGreen();
			this.blue = getBlue();
			setColor(this.red * PRESSED_SHADE, this.green * PRESSED_SHADE, this.blue * PRESSED_SHADE);
		} else {
			setColor(this.red, this.green, this.blue);
		}
	}
}
