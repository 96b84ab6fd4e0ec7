/*
 * Adds listener types that take the GameButton; both answer the same tap, since onPressed is
 * called from onClick after the finger is lifted, not when it goes down. Their casts only hold on
 * a GameButton.
 */
package com.ninja.game.fw.ui;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The button the UI builders create. Its listeners take the GameButton, under either name.
 */
public class GameButton extends ButtonSprite {

	public interface OnClickListener extends Button.Listener {
		void onClick(GameButton button);

		@Override
		default void onClick(Button button) {
			onClick((GameButton) button);
		}
	}

	public interface OnPressListener extends Button.Listener {
		void onPressed(GameButton button);

		@Override
		default void onClick(Button button) {
			onPressed((GameButton) button);
		}
	}

	public GameButton(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}
}
