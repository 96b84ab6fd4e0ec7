/*
 * Adds only a listener type taking the OptionButton; the button keeps no choice state, and the
 * listener's cast throws ClassCastException on another kind of Button.
 */
package com.ninja.game.fw.ui;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A button for one choice among several; its listener takes the OptionButton.
 */
public class OptionButton extends Button {

	public interface Listener extends Button.Listener {
		void onClick(OptionButton button);

		@Override
		default void onClick(Button button) {
			onClick((OptionButton) button);
		}
	}

	public OptionButton(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}
}
