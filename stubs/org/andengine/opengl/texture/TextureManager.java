// Stand-in for AndEngine (org.andengine): TextureManager, keeps the set of loaded textures.
package org.andengine.opengl.texture;

import java.util.HashSet;

public class TextureManager {
	private final HashSet<ITexture> mTexturesLoaded = new HashSet<ITexture>();

	public synchronized boolean loadTexture(final ITexture pTexture) {
		return this.mTexturesLoaded.add(pTexture);
	}

	public synchronized boolean unloadTexture(final ITexture pTexture) {
		return this.mTexturesLoaded.remove(pTexture);
	}

	public synchronized boolean hasMappedTexture(final ITexture pTexture) {
		return this.mTexturesLoaded.contains(pTexture);
	}

	public synchronized void onDestroy() {
		this.mTexturesLoaded.clear();
	}
}
