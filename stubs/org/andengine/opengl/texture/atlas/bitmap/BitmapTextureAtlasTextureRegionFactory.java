// Stand-in for AndEngine (org.andengine): BitmapTextureAtlasTextureRegionFactory, the asset base path.
package org.andengine.opengl.texture.atlas.bitmap;

public final class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		if(pAssetBasePath.endsWith("/") || pAssetBasePath.length() == 0) {
			sAssetBasePath = pAssetBasePath;
		} else {
			throw new IllegalArgumentException("pAssetBasePath must end with '/' or be lenght zero.");
		}
	}

	public static String getAssetBasePath() {
		return sAssetBasePath;
	}
}
