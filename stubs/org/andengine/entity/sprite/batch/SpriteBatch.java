// Stand-in for AndEngine (org.andengine): SpriteBatch, a shape that collects sprite quads of one texture (counted, never drawn).
package org.andengine.entity.sprite.batch;

import org.andengine.entity.IEntity;
import org.andengine.entity.shape.Shape;
import org.andengine.entity.sprite.batch.vbo.HighPerformanceSpriteBatchVertexBufferObject;
import org.andengine.entity.sprite.batch.vbo.ISpriteBatchVertexBufferObject;
import org.andengine.opengl.shader.PositionColorTextureCoordinatesShaderProgram;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.ITextureRegion;

public class SpriteBatch extends Shape {
	protected ITexture mTexture;
	protected final int mCapacity;
	protected int mIndex;
	protected final ISpriteBatchVertexBufferObject mSpriteBatchVertexBufferObject;

	public SpriteBatch(final ITexture pTexture, final int pCapacity) {
		super(0, 0, PositionColorTextureCoordinatesShaderProgram.getInstance());
		this.mTexture = pTexture;
		this.mCapacity = pCapacity;
		this.mSpriteBatchVertexBufferObject = new HighPerformanceSpriteBatchVertexBufferObject();
		this.setBlendingEnabled(true);
	}

	public int getIndex() {
		return this.mIndex;
	}

	public void setIndex(final int pIndex) {
		this.assertCapacity(pIndex);
		this.mIndex = pIndex;
	}

	public ITexture getTexture() {
		return this.mTexture;
	}

	public void setTexture(final ITexture pTexture) {
		this.mTexture = pTexture;
	}

	protected void drawWithoutChecks(final ITextureRegion pTextureRegion, final IEntity pEntity, final float pWidth, final float pHeight, final float pColorABGRPackedFloat) {
		this.mIndex++;
	}

	protected void begin() {
	}

	protected void assertCapacity(final int pIndex) {
		if(pIndex >= this.mCapacity) {
			throw new IllegalStateException("This supplied pIndex: '" + pIndex + "' is exceeding the capacity: '" + this.mCapacity + "' of this SpriteBatch!");
		}
	}

	protected void assertTexture(final ITextureRegion pTextureRegion) {
		if(pTextureRegion.getTexture() != this.mTexture) {
			throw new IllegalArgumentException("The supplied Texture does match the Texture of this SpriteBatch!");
		}
	}
}
