/*
 * A sprite button whose picture can be swapped at run time, with a listener type whose callback
 * receives the button already typed as a TextureButton instead of a plain Button.
 */
package com.ninja.game.fw.widget;

import com.ninja.game.fw.ui.Button;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite button whose image can be replaced (setImage) and whose listener takes the
 * TextureButton.
 */
public class TextureButton extends Button {

	public interface ClickListener extends Button.Listener {
		void onClick(TextureButton button);

		/**
		 * Bridges the generic Button callback to the typed one, so implementers write only
		 * onClick(TextureButton); the cast throws ClassCastException if this listener is attached
		 * to a Button that is not a TextureButton.
		 */
		@Override
		default void onClick(Button button) {
			onClick((TextureButton) button);
		}
	}

	public TextureButton(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	public void setImage(ITextureRegion pTextureRegion) {
		// Delegates to the inherited setRegion, so the button keeps its position and listener and
		// only its picture changes.
		setRegion(pTextureRegion);
	}
}
