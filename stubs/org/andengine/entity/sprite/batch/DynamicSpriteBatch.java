// Stand-in for AndEngine (org.andengine): DynamicSpriteBatch, a sprite batch AndEngine refills before each draw by onUpdateSpriteBatch() (nothing is drawn here).
package org.andengine.entity.sprite.batch;

import org.andengine.opengl.texture.ITexture;

public abstract class DynamicSpriteBatch extends SpriteBatch {
	public DynamicSpriteBatch(final ITexture pTexture, final int pCapacity) {
		super(pTexture, pCapacity);
	}

	/** @return true when the batch was refilled and must be submitted. */
	protected abstract boolean onUpdateSpriteBatch();
}
