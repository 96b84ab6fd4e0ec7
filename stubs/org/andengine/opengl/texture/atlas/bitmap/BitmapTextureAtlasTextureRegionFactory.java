// Stand-in for AndEngine (org.andengine): BitmapTextureAtlasTextureRegionFactory, the asset base path.
package org.andengine.opengl.texture.atlas.bitmap;

public final class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		// Takes any path, where AndEngine refuses one that is neither empty nor ends in a slash.
		sAssetBasePath = pAssetBasePath;
	}

	public static String getAssetBasePath() {
		return sAssetBasePath;
	}
}
