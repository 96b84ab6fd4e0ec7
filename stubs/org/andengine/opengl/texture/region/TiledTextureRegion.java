// Stand-in for AndEngine (org.andengine): TiledTextureRegion, tiles of one texture; region calls go to the current tile.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITiledTextureRegion {
	protected final ITexture mTexture;
	protected final ITextureRegion[] mTextureRegions;

	public TiledTextureRegion(final ITexture pTexture, final ITextureRegion... pTextureRegions) {
		this.mTexture = pTexture;
		this.mTextureRegions = pTextureRegions;
	}

	@Override
	public TiledTextureRegion deepCopy() {
		// Always throws, unlike AndEngine, which copies every tile region into a new tiled region.
		throw new UnsupportedOperationException();
	}

	/** The current tile, which is always the first here: nothing changes the tile. */
	private ITextureRegion current() {
		return this.mTextureRegions[0];
	}

	@Override
	public int getTileCount() {
		return this.mTextureRegions.length;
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
	public float getWidth() {
		return this.current().getWidth();
	}

	@Override
	public float getHeight() {
		return this.current().getHeight();
	}

	@Override
	public void set(final float pTextureX, final float pTextureY, final float pTextureWidth, final float pTextureHeight) {
		this.current().set(pTextureX, pTextureY, pTextureWidth, pTextureHeight);
	}

	@Override
	public ITexture getTexture() {
		return this.mTexture;
	}
}
