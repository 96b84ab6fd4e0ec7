// Stand-in for AndEngine (org.andengine): ITiledTextureRegion, a texture region made of tiles.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
}
