// Stand-in for AndEngine (org.andengine): TiledTextureRegion, tiles of one texture; region calls go to the current tile.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITiledTextureRegion {
	protected final ITexture mTexture;
	protected final ITextureRegion[] mTextureRegions;
	protected int mCurrentTileIndex;

	public TiledTextureRegion(final ITexture pTexture, final ITextureRegion... pTextureRegions) {
		this(pTexture, true, pTextureRegions);
	}

	public TiledTextureRegion(final ITexture pTexture, final boolean pPerformSameTextureSanityCheck, final ITextureRegion... pTextureRegions) {
		this.mTexture = pTexture;
		this.mTextureRegions = pTextureRegions;
		if(pPerformSameTextureSanityCheck) {
			for(final ITextureRegion textureRegion : pTextureRegions) {
				if(textureRegion.getTexture() != pTexture) {
					throw new IllegalArgumentException("The textures of the ITextureRegions must match!");
				}
			}
		}
	}

	public static TiledTextureRegion create(final ITexture pTexture, final int pTextureX, final int pTextureY, final int pTextureWidth, final int pTextureHeight, final int pTileColumns, final int pTileRows) {
		return TiledTextureRegion.create(pTexture, pTextureX, pTextureY, pTextureWidth, pTextureHeight, pTileColumns, pTileRows, false);
	}

	public static TiledTextureRegion create(final ITexture pTexture, final int pTextureX, final int pTextureY, final int pTextureWidth, final int pTextureHeight, final int pTileColumns, final int pTileRows, final boolean pRotated) {
		final ITextureRegion[] textureRegions = new ITextureRegion[pTileColumns * pTileRows];
		final int tileWidth = pTextureWidth / pTileColumns;
		final int tileHeight = pTextureHeight / pTileRows;
		for(int tileColumn = 0; tileColumn < pTileColumns; tileColumn++) {
			for(int tileRow = 0; tileRow < pTileRows; tileRow++) {
				final int tileIndex = tileRow * pTileColumns + tileColumn;
				final int x = pTextureX + tileColumn * tileWidth;
				final int y = pTextureY + tileRow * tileHeight;
				textureRegions[tileIndex] = new TextureRegion(pTexture, x, y, tileWidth, tileHeight, pRotated);
			}
		}
		return new TiledTextureRegion(pTexture, false, textureRegions);
	}

	@Override
	public TiledTextureRegion deepCopy() {
		final ITextureRegion[] textureRegions = new ITextureRegion[this.mTextureRegions.length];
		for(int i = 0; i < textureRegions.length; i++) {
			textureRegions[i] = this.mTextureRegions[i].deepCopy();
		}
		final TiledTextureRegion copy = new TiledTextureRegion(this.mTexture, false, textureRegions);
		copy.setCurrentTileIndex(this.mCurrentTileIndex);
		return copy;
	}

	private ITextureRegion current() {
		return this.mTextureRegions[this.mCurrentTileIndex];
	}

	@Override
	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	@Override
	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		this.mCurrentTileIndex = pCurrentTileIndex;
	}

	@Override
	public void nextTile() {
		this.mCurrentTileIndex = (this.mCurrentTileIndex + 1) % this.mTextureRegions.length;
	}

	@Override
	public ITextureRegion getTextureRegion(final int pTileIndex) {
		return this.mTextureRegions[pTileIndex];
	}

	@Override
	public int getTileCount() {
		return this.mTextureRegions.length;
	}

	@Override
	public float getTextureX(final int pTileIndex) {
		return this.mTextureRegions[pTileIndex].getTextureX();
	}

	@Override
	public float getTextureY(final int pTileIndex) {
		return this.mTextureRegions[pTileIndex].getTextureY();
	}

	@Override
	public float getWidth(final int pTileIndex) {
		return this.mTextureRegions[pTileIndex].getWidth();
	}

	@Override
	public float getHeight(final int pTileIndex) {
		return this.mTextureRegions[pTileIndex].getHeight();
	}

	@Override
	public float getTextureX() {
		return this.current().getTextureX();
	}

	@Override
	public float getTextureY() {
		return this.current().getTextureY();
	}

	@Override
	public void setTextureX(final float pTextureX) {
		this.current().setTextureX(pTextureX);
	}

	@Override
	public void setTextureY(final float pTextureY) {
		this.current().setTextureY(pTextureY);
	}

	@Override
	public void setTexturePosition(final float pTextureX, final float pTextureY) {
		this.current().setTexturePosition(pTextureX, pTextureY);
	}

	@Override
	public float getWidth() {
		return this.current().getWidth();
	}

	@Override
	public float getHeight() {
		return this.current().getHeight();
	}

	@Override
	public void setTextureWidth(final float pTextureWidth) {
		this.current().setTextureWidth(pTextureWidth);
	}

	@Override
	public void setTextureHeight(final float pTextureHeight) {
		this.current().setTextureHeight(pTextureHeight);
	}

	@Override
	public void setTextureSize(final float pTextureWidth, final float pTextureHeight) {
		this.current().setTextureSize(pTextureWidth, pTextureHeight);
	}

	@Override
	public void set(final float pTextureX, final float pTextureY, final float pTextureWidth, final float pTextureHeight) {
		this.current().set(pTextureX, pTextureY, pTextureWidth, pTextureHeight);
	}

	@Override
	public float getU() {
		return this.current().getU();
	}

	@Override
	public float getU2() {
		return this.current().getU2();
	}

	@Override
	public float getV() {
		return this.current().getV();
	}

	@Override
	public float getV2() {
		return this.current().getV2();
	}

	@Override
	public boolean isScaled() {
		return this.current().isScaled();
	}

	@Override
	public float getScale() {
		return this.current().getScale();
	}

	@Override
	public boolean isRotated() {
		return this.current().isRotated();
	}

	@Override
	public ITexture getTexture() {
		return this.mTexture;
	}
}
