/*
 * Adds nothing to Button; the tile is simply the region passed in, and the sound is the static one
 * shared by every Button.
 */
package com.ninja.game.fw.ui;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A button showing one tile of a texture pack. Its click sound is the one set through
 * setClickSound.
 */
public class TiledButton extends Button {

	public TiledButton(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}
}
