// Stand-in for AndEngine (org.andengine): SpriteGroup, a dynamic sprite batch whose children are the sprites it batches.
package org.andengine.entity.sprite.batch;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteGroup extends DynamicSpriteBatch {
	public SpriteGroup(final ITexture pTexture, final int pCapacity, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pTexture, pCapacity);
	}

	@Override
	protected boolean onUpdateSpriteBatch() {
		// Always false, where AndEngine's SpriteGroup draws its child sprites into the batch and
		// then reports true.
		return false;
	}
}
