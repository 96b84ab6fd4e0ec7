// Stand-in for AndEngine (org.andengine): ISpriteBatchVertexBufferObject; draw-side only.
package org.andengine.entity.sprite.batch.vbo;

import org.andengine.opengl.vbo.IVertexBufferObject;

public interface ISpriteBatchVertexBufferObject extends IVertexBufferObject {
	void setBufferDataOffset(final int pBufferDataOffset);
}
