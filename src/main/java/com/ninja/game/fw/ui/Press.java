/*
 * Serves Button and TextButton, which pass on every touch whether they are active, their click
 * sound and their click action. A press starts on touch down and ends on up, on any other action,
 * or when the owner is inactive or not shown; only an up that ends a press plays the sound and
 * runs the click. The owner's colour is saved when a press starts and put back when it ends.
 */
package com.ninja.game.fw.ui;

import com.ninja.game.fw.util.SpriteFactory;
import com.ninja.game.fw.sound.SoundPlayer;

import org.andengine.entity.IEntity;
import org.andengine.input.touch.TouchEvent;

/**
 * The touch handling the button family shares: a tap (down, then up inside the owner) plays the
 * click sound and runs the click once; an inactive or hidden owner ignores touches. While pressed
 * the owner is shaded.
 */
final class Press {

	/** Colour factor applied while the owner is held down. */
	private static final float PRESSED_SHADE = 0.75f;

	private final IEntity owner;
	private boolean pressed;
	private float red;
	private float green;
	private float blue;

	Press(IEntity pOwner) {
		this.owner = pOwner;
	}

	/**
	 * Handles one touch on the owner; clickSound is a SoundPlayer id, negative for none.
	 */
	boolean onTouch(TouchEvent pSceneTouchEvent, boolean pActive, int clickSound, Runnable onClick) {
		if (!pActive || !SpriteFactory.isShown(this.owner)) {
			setPressed(false);
			return false;
		}
		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			setPressed(true);
			return true;
		case TouchEvent.ACTION_MOVE:
			// A move keeps the touch only while a press is on.
			return this.pressed;
		case TouchEvent.ACTION_UP:
			// An up with no press before it does nothing.
			if (!this.pressed) {
				return false;
			}
			// Released before the sound and click, so the click sees the normal colour and may
			// disable the owner.
			setPressed(false);
			if (clickSound >= 0) {
				SoundPlayer.play(clickSound);
			}
			onClick.run();
			return true;
		default:
			setPressed(false);
			return false;
		}
	}

	void setPressed(boolean pPressed) {
		// Without this guard a second press would save the shaded colour: white would go to 0.75,
		// then 0.5625, and release would never bring white back.
		if (this.pressed == pPressed) {
			return;
		}
		this.pressed = pPressed;
		if (pPressed) {
			this.red = this.owner.getRed();
			this.green = this.owner.getGreen();
			this.blue = this.owner.getBlue();
			this.owner.setColor(this.red * PRESSED_SHADE, this.green * PRESSED_SHADE, this.blue * PRESSED_SHADE);
		} else {
			// Any colour set on the owner during the press is overwritten here.
			this.owner.setColor(this.red, this.green, this.blue);
		}
	}
}
