/*
 * Counts through an update handler registered on the text itself, so time only passes while the
 * engine updates this entity. start resets every field, shows the first number and stores one
 * listener; each update adds the frame time, takes one off per full step and shows the new number
 * until zero, when the count stops and the stored listener is called. pause and stop only set
 * flags that tick reads.
 */
package com.ninja.game.fw.ui;

import com.ninja.game.fw.activity.RGame;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A text counting down whole numbers. start(from, step, listener) shows from, takes one off every
 * step seconds while the text is updated, and when it reaches zero stops and tells the listener.
 */
public class CountdownText extends Text {

	public interface OnTimeoutListener {
		void onTimeout();
	}

	public interface CountdownListener {
		void onFinished();
	}

	private int value;
	private float step;
	private float elapsed;
	private boolean running;
	private boolean paused;
	private OnTimeoutListener timeoutListener;
	private CountdownListener countdownListener;

	public CountdownText(IFont pFont, int pCharactersMaximum, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0, pFont, "", pCharactersMaximum, pVertexBufferObjectManager);
		registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				tick(pSecondsElapsed);
			}

			@Override
			public void reset() {
			}
		});
	}

	/**
	 * Creates a countdown text holding up to the given number of characters, attached to the
	 * parent.
	 */
	public static CountdownText create(IFont pFont, int pCharactersMaximum, IEntity pParent) {
		// Uses the game's shared vertex buffer manager; the parent must not be null.
		CountdownText text = new CountdownText(pFont, pCharactersMaximum, RGame.vbo);
		pParent.attachChild(text);
		return text;
	}

	public void start(int from, float stepSeconds, OnTimeoutListener pListener) {
		begin(from, stepSeconds);
		// Set after begin, which clears both listeners, so only the listener of the latest start
		// is told.
		this.timeoutListener = pListener;
	}

	public void start(int from, float stepSeconds, CountdownListener pListener) {
		begin(from, stepSeconds);
		this.countdownListener = pListener;
	}

	/**
	 * Holds the count where it is; it stays running.
	 */
	public void pause() {
		this.paused = true;
	}

	/**
	 * Ends the count without telling the listener.
	 */
	public void stop() {
		this.running = false;
		this.paused = false;
	}

	public boolean isRunning() {
		return this.running;
	}

	private void begin(int from, float stepSeconds) {
		this.value = from;
		this.step = stepSeconds;
		this.elapsed = 0;
		this.running = true;
		this.paused = false;
		this.timeoutListener = null;
		this.countdownListener = null;
		setText(String.valueOf(from));
	}

	private void tick(float pSecondsElapsed) {
		if (!this.running || this.paused) {
			return;
		}
		this.elapsed += pSecondsElapsed;
		// A long frame can cover several steps: with a step of 1 and 2.5 seconds elapsed, two are
		// taken off and 0.5 carries over.
		while (this.running && this.elapsed >= this.step) {
			this.elapsed -= this.step;
			this.value -= 1;
			// The last number shown is 1, and reaching zero leaves that text. Starting from 0 or
			// less ends after one step with the start number still shown; a step of 0 or less ends
			// the count on the first update.
			if (this.value > 0) {
				setText(String.valueOf(this.value));
			} else {
				// Cleared before the listeners run, so a listener may call start again; begin
				// resets elapsed, which ends this loop.
				this.running = false;
				if (this.timeoutListener != null) {
					this.timeoutListener.onTimeout();
				}
				if (this.countdownListener != null) {
					this.countdownListener.onFinished();
				}
			}
		}
	}
}
