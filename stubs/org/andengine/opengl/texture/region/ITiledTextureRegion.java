// Stand-in for AndEngine (org.andengine): ITiledTextureRegion, a texture region made of tiles with a current tile.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getCurrentTileIndex();

	void setCurrentTileIndex(final int pCurrentTileIndex);

	void nextTile();

	ITextureRegion getTextureRegion(final int pTileIndex);

	int getTileCount();

	float getTextureX(final int pTileIndex);

	float getTextureY(final int pTileIndex);

	float getWidth(final int pTileIndex);

	float getHeight(final int pTileIndex);

	@Override
	ITiledTextureRegion deepCopy();
}
