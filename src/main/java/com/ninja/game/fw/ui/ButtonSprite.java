/*
 * Adds setters for listeners that take the ButtonSprite itself; both store into Button's single
 * listener field, so setting one replaces the other.
 */
package com.ninja.game.fw.ui;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite button whose image can be swapped (setTexture) and whose listener takes the
 * ButtonSprite.
 */
public class ButtonSprite extends Button {

	public interface OnClickListener extends Button.Listener {
		void onClick(ButtonSprite button);

		/**
		 * The cast only holds on a ButtonSprite; set on another Button, this listener throws
		 * ClassCastException on the first tap.
		 */
		@Override
		default void onClick(Button button) {
			onClick((ButtonSprite) button);
		}
	}

	public ButtonSprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	public void setOnClickListener(OnClickListener pListener) {
		setListener(pListener);
	}

	public void setButtonListener(Button.Listener pListener) {
		setListener(pListener);
	}
}
