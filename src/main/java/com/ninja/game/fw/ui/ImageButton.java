/*
 * Adds nothing to Button; its sound is the static one that setClickSound sets for every Button.
 */
package com.ninja.game.fw.ui;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A button showing one image. Its click sound is the one set through setClickSound.
 */
public class ImageButton extends Button {

	public ImageButton(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}
}
