// Stand-in for AndEngine (org.andengine): Texture, base of textures; load/unload only mark the state.
package org.andengine.opengl.texture;

import org.andengine.opengl.util.GLState;

public abstract class Texture implements ITexture {
	protected final TextureManager mTextureManager;
	protected final TextureOptions mTextureOptions;
	protected boolean mLoadedToHardware;

	public Texture(final TextureManager pTextureManager, final TextureOptions pTextureOptions) {
		this.mTextureManager = pTextureManager;
		this.mTextureOptions = pTextureOptions == null ? TextureOptions.DEFAULT : pTextureOptions;
	}

	@Override
	public TextureOptions getTextureOptions() {
		return this.mTextureOptions;
	}

	@Override
	public boolean isLoadedToHardware() {
		return this.mLoadedToHardware;
	}

	@Override
	public void load() {
		if(this.mTextureManager != null) {
			this.mTextureManager.loadTexture(this);
		}
		this.mLoadedToHardware = true;
	}

	@Override
	public void unload() {
		if(this.mTextureManager != null) {
			this.mTextureManager.unloadTexture(this);
		}
		this.mLoadedToHardware = false;
	}

	@Override
	public void bind(final GLState pGLState) {
	}
}
