/*
 * Adds a constructor with an explicit size, so the sprite may differ from its region, a listener
 * taking the TouchButton, and two renamed calls to Button's scene registration and enabled flag.
 */
package com.ninja.game.fw.ui;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A button of a given size whose listener takes the TouchButton.
 */
public class TouchButton extends Button {

	public interface OnClickListener extends Button.Listener {
		void onClick(TouchButton button);

		@Override
		default void onClick(Button button) {
			// The cast throws ClassCastException if this listener is set on another kind of
			// Button.
			onClick((TouchButton) button);
		}
	}

	public TouchButton(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
	}

	/**
	 * Same as attachToScene: the button starts receiving the scene's touches.
	 */
	public void registerTouchArea(Scene scene) {
		attachToScene(scene);
	}

	public void setTouchEnabled(boolean pEnabled) {
		setEnabled(pEnabled);
	}
}
