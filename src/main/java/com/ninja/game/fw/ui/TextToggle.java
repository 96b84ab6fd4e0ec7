/*
 * Builds on TextButton by overriding onClick to flip the state, swap the caption and then notify.
 * Both captions are kept, and the text starts unchecked, showing the off caption.
 */
package com.ninja.game.fw.ui;

import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A two-state text showing its "on" or its "off" caption. A tap flips the state, then tells the
 * tap listener; setChecked changes the state without telling it.
 */
public class TextToggle extends TextButton {

	public interface OnTapListener {
		void onTap(TextToggle toggle);
	}

	private final String onText;
	private final String offText;
	private boolean checked;
	private OnTapListener tapListener;

	public TextToggle(float pX, float pY, IFont pFont, String pOnText, String pOffText,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		// Room for the longer caption, so setText can switch to either: with ON and OFF that is 3
		// characters.
		super(pX, pY, pFont, pOffText, Math.max(pOnText.length(), pOffText.length()), pVertexBufferObjectManager);
		this.onText = pOnText;
		this.offText = pOffText;
	}

	public void setOnTapListener(OnTapListener pListener) {
		this.tapListener = pListener;
	}

	public boolean isChecked() {
		return this.checked;
	}

	public void setChecked(boolean pChecked) {
		this.checked = pChecked;
		setText(pChecked ? this.onText : this.offText);
	}

	/**
	 * Scales the text and returns it, for chained set-up.
	 */
	public TextToggle withScale(float pScaleX, float pScaleY) {
		setScale(pScaleX, pScaleY);
		return this;
	}

	@Override
	protected void onClick() {
		// Flipped first, so isChecked inside the listener already gives the new state.
		setChecked(!this.checked);
		if (this.tapListener != null) {
			this.tapListener.onTap(this);
		}
	}
}
