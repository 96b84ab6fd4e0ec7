// Stand-in for AndEngine (org.andengine): Texture, base of textures; loading does nothing (never uploaded).
package org.andengine.opengl.texture;

import org.andengine.opengl.util.GLState;

public abstract class Texture implements ITexture {
	/**
	 * Does nothing, unlike AndEngine, which hands the texture to its TextureManager to upload.
	 */
	@Override
	public void load() {
	}

	@Override
	public void bind(final GLState pGLState) {
	}
}
