// Stand-in for AndEngine (org.andengine): TextureRegion, a rectangle of a texture with its size.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {
	protected final ITexture mTexture;
	protected final boolean mRotated;
	protected final float mScale;
	protected float mTextureX;
	protected float mTextureY;
	protected float mTextureWidth;
	protected float mTextureHeight;

	public TextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pTextureWidth, final float pTextureHeight) {
		this(pTexture, pTextureX, pTextureY, pTextureWidth, pTextureHeight, false);
	}

	public TextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pTextureWidth, final float pTextureHeight, final boolean pRotated) {
		this(pTexture, pTextureX, pTextureY, pTextureWidth, pTextureHeight, 1, pRotated);
	}

	public TextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pTextureWidth, final float pTextureHeight, final float pScale) {
		this(pTexture, pTextureX, pTextureY, pTextureWidth, pTextureHeight, pScale, false);
	}

	public TextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pTextureWidth, final float pTextureHeight, final float pScale, final boolean pRotated) {
		this.mTexture = pTexture;
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
		this.mTextureWidth = pTextureWidth;
		this.mTextureHeight = pTextureHeight;
		this.mScale = pScale;
		this.mRotated = pRotated;
	}

	@Override
	public TextureRegion deepCopy() {
		return new TextureRegion(this.mTexture, this.mTextureX, this.mTextureY, this.mTextureWidth, this.mTextureHeight, this.mScale, this.mRotated);
	}

	@Override
	public float getTextureX() {
		return this.mTextureX;
	}

	@Override
	public float getTextureY() {
		return this.mTextureY;
	}

	@Override
	public void setTextureX(final float pTextureX) {
		this.mTextureX = pTextureX;
	}

	@Override
	public void setTextureY(final float pTextureY) {
		this.mTextureY = pTextureY;
	}

	@Override
	public void setTexturePosition(final float pTextureX, final float pTextureY) {
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
	}

	@Override
	public float getWidth() {
		return (this.mRotated ? this.mTextureHeight : this.mTextureWidth) * this.mScale;
	}

	@Override
	public float getHeight() {
		return (this.mRotated ? this.mTextureWidth : this.mTextureHeight) * this.mScale;
	}

	@Override
	public void setTextureWidth(final float pTextureWidth) {
		this.mTextureWidth = pTextureWidth;
	}

	@Override
	public void setTextureHeight(final float pTextureHeight) {
		this.mTextureHeight = pTextureHeight;
	}

	@Override
	public void setTextureSize(final float pTextureWidth, final float pTextureHeight) {
		this.mTextureWidth = pTextureWidth;
		this.mTextureHeight = pTextureHeight;
	}

	@Override
	public void set(final float pTextureX, final float pTextureY, final float pTextureWidth, final float pTextureHeight) {
		this.setTexturePosition(pTextureX, pTextureY);
		this.setTextureSize(pTextureWidth, pTextureHeight);
	}

	@Override
	public float getU() {
		return this.mTexture == null || this.mTexture.getWidth() == 0 ? 0 : this.mTextureX / this.mTexture.getWidth();
	}

	@Override
	public float getU2() {
		return this.mTexture == null || this.mTexture.getWidth() == 0 ? 0 : (this.mTextureX + this.mTextureWidth) / this.mTexture.getWidth();
	}

	@Override
	public float getV() {
		return this.mTexture == null || this.mTexture.getHeight() == 0 ? 0 : this.mTextureY / this.mTexture.getHeight();
	}

	@Override
	public float getV2() {
		return this.mTexture == null || this.mTexture.getHeight() == 0 ? 0 : (this.mTextureY + this.mTextureHeight) / this.mTexture.getHeight();
	}

	@Override
	public boolean isScaled() {
		return this.mScale != 1;
	}

	@Override
	public float getScale() {
		return this.mScale;
	}

	@Override
	public boolean isRotated() {
		return this.mRotated;
	}

	@Override
	public ITexture getTexture() {
		return this.mTexture;
	}
}
