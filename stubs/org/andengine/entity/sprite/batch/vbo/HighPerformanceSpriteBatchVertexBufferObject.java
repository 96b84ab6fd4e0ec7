// Stand-in for AndEngine (org.andengine): HighPerformanceSpriteBatchVertexBufferObject, an empty batch buffer.
package org.andengine.entity.sprite.batch.vbo;

import org.andengine.opengl.vbo.VertexBufferObject;

public class HighPerformanceSpriteBatchVertexBufferObject extends VertexBufferObject implements ISpriteBatchVertexBufferObject {
	/**
	 * Ignores the offset, which AndEngine stores for later writes.
	 */
	@Override
	public void setBufferDataOffset(final int pBufferDataOffset) {
	}
}
