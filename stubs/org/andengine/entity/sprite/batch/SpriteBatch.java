// Stand-in for AndEngine (org.andengine): SpriteBatch, a shape that counts the sprite quads put into it (never drawn).
package org.andengine.entity.sprite.batch;

import org.andengine.entity.IEntity;
import org.andengine.entity.shape.Shape;
import org.andengine.entity.sprite.batch.vbo.HighPerformanceSpriteBatchVertexBufferObject;
import org.andengine.entity.sprite.batch.vbo.ISpriteBatchVertexBufferObject;
import org.andengine.opengl.shader.PositionColorTextureCoordinatesShaderProgram;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.ITextureRegion;

public class SpriteBatch extends Shape {
	protected int mIndex;
	protected final ISpriteBatchVertexBufferObject mSpriteBatchVertexBufferObject;

	public SpriteBatch(final ITexture pTexture, final int pCapacity) {
		super(0, 0, PositionColorTextureCoordinatesShaderProgram.getInstance());
		this.mSpriteBatchVertexBufferObject = new HighPerformanceSpriteBatchVertexBufferObject();
		this.setBlendingEnabled(true);
	}

	public int getIndex() {
		return this.mIndex;
	}

	/**
	 * Ignores the index, unlike AndEngine, which moves its write position to it.
	 */
	public void setIndex(final int pIndex) {
	}

	public ITexture getTexture() {
		// Always null here, where AndEngine returns the batch's texture; this stub never stores
		// the texture.
		return null;
	}

	public void setTexture(final ITexture pTexture) {
	}

	protected void drawWithoutChecks(final ITextureRegion pTextureRegion, final IEntity pEntity, final float pWidth, final float pHeight, final float pColorABGRPackedFloat) {
		this.mIndex++;
	}

	protected void begin() {
	}

	protected void assertTexture(final ITextureRegion pTextureRegion) {
	}
}
