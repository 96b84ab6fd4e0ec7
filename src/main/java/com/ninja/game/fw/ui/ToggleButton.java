/*
 * Keeps both regions and the state; setChecked swaps the shown region through setRegion, which
 * also resizes the button to that region.
 */
package com.ninja.game.fw.ui;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A two-state button showing an "on" or an "off" image. A tap flips the state and tells the
 * toggle listener; setChecked changes the state without telling it.
 */
public class ToggleButton extends Button {

	public interface OnToggleListener {
		void onToggle(ToggleButton button);
	}

	private final ITextureRegion onRegion;
	private final ITextureRegion offRegion;
	private boolean checked;
	private OnToggleListener toggleListener;

	public ToggleButton(float pX, float pY, ITextureRegion pOnRegion, ITextureRegion pOffRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		// Starts unchecked, showing and sized to the off region.
		super(pX, pY, pOffRegion, pVertexBufferObjectManager);
		this.onRegion = pOnRegion;
		this.offRegion = pOffRegion;
	}

	public void setOnToggleListener(OnToggleListener pListener) {
		this.toggleListener = pListener;
	}

	public boolean isChecked() {
		return this.checked;
	}

	public void setChecked(boolean pChecked) {
		this.checked = pChecked;
		setRegion(pChecked ? this.onRegion : this.offRegion);
	}

	@Override
	protected void onClick() {
		// Replaces Button's onClick, so a listener set through setListener is not told; the state
		// flips before the toggle listener runs.
		setChecked(!this.checked);
		if (this.toggleListener != null) {
			this.toggleListener.onToggle(this);
		}
	}
}
