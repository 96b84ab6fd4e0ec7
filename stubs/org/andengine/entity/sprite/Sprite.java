// Stand-in for AndEngine (org.andengine): Sprite, a rectangle showing a texture region (sized from the region by default).
package org.andengine.entity.sprite;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.vbo.ISpriteVertexBufferObject;
import org.andengine.opengl.shader.PositionColorTextureCoordinatesShaderProgram;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends RectangularShape {
	protected ITextureRegion mTextureRegion;

	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		// A null region gives a 0 by 0 sprite in this stub, where AndEngine reads the region's
		// size directly and so fails on null.
		this(pX, pY, Sprite.widthOf(pTextureRegion), Sprite.heightOf(pTextureRegion), pTextureRegion, pVertexBufferObjectManager);
	}

	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion, final ISpriteVertexBufferObject pSpriteVertexBufferObject, final ShaderProgram pShaderProgram) {
		this(pX, pY, Sprite.widthOf(pTextureRegion), Sprite.heightOf(pTextureRegion), pTextureRegion, pSpriteVertexBufferObject, pShaderProgram);
	}

	public Sprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		// Passes no vertex buffer object and ignores the manager, where AndEngine builds a buffer
		// from the manager and keeps it for drawing.
		this(pX, pY, pWidth, pHeight, pTextureRegion, null, PositionColorTextureCoordinatesShaderProgram.getInstance());
	}

	public Sprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITextureRegion pTextureRegion, final ISpriteVertexBufferObject pSpriteVertexBufferObject, final ShaderProgram pShaderProgram) {
		super(pX, pY, pWidth, pHeight, pShaderProgram);
		this.mTextureRegion = pTextureRegion;
		this.setBlendingEnabled(true);
	}

	private static float widthOf(final ITextureRegion pTextureRegion) {
		return pTextureRegion == null ? 0 : pTextureRegion.getWidth();
	}

	private static float heightOf(final ITextureRegion pTextureRegion) {
		return pTextureRegion == null ? 0 : pTextureRegion.getHeight();
	}

	public ITextureRegion getTextureRegion() {
		return this.mTextureRegion;
	}

	/** Rebuilds the texture coordinates after a region or tile change (nothing to rebuild here). */
	protected void onUpdateTextureCoordinates() {
	}
}
