/*
 * Wraps the engine sprite so the shown region can be replaced after creation; the constructors
 * only pass their arguments on, and the shortest one places the sprite at the origin at the
 * region's size.
 */
package com.ninja.game.fw.sprite;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite whose texture region can be swapped after creation. Swapping takes the new region's
 * natural size; a caller that wants another size sets it afterwards.
 */
public class TexturedSprite extends Sprite {

	public TexturedSprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
	}

	public TexturedSprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	public TexturedSprite(ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(0, 0, pTextureRegion, pVertexBufferObjectManager);
	}

	/**
	 * Shows the given region and takes its size.
	 */
	public void setRegion(ITextureRegion pTextureRegion) {
		this.mTextureRegion = pTextureRegion;
		// Rebuilds the texture coordinates from the region just stored; without this the vertex
		// buffer keeps the old coordinates and the old image stays on screen.
		onUpdateTextureCoordinates();
		// Runs last, so any size set earlier is replaced: a 64 by 32 region makes the sprite 64 by
		// 32.
		setSize(pTextureRegion.getWidth(), pTextureRegion.getHeight());
	}

	/**
	 * setTextureRegion, setTexture and changeTexture all go through setRegion and behave the same.
	 */
	public void setTextureRegion(ITextureRegion pTextureRegion) {
		setRegion(pTextureRegion);
	}

	public void setTexture(ITextureRegion pTextureRegion) {
		setRegion(pTextureRegion);
	}

	public void changeTexture(ITextureRegion pTextureRegion) {
		setRegion(pTextureRegion);
	}
}
