// Stand-in for AndEngine (org.andengine): SpriteGroup, a dynamic sprite batch whose children are the sprites it batches.
package org.andengine.entity.sprite.batch;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteGroup extends DynamicSpriteBatch {
	public SpriteGroup(final ITexture pTexture, final int pCapacity, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pTexture, pCapacity);
		/* The group draws its children itself. */
		this.setChildrenVisible(false);
	}

	@Override
	protected boolean onUpdateSpriteBatch() {
		for(int i = 0; i < this.getChildCount(); i++) {
			final IEntity child = this.mChildren.get(i);
			if(child.isVisible() && child instanceof Sprite) {
				final Sprite sprite = (Sprite) child;
				this.drawWithoutChecks(sprite.getTextureRegion(), sprite, sprite.getWidth(), sprite.getHeight(), sprite.getColor().getABGRPackedFloat());
			}
		}
		return true;
	}
}
