// Stand-in for AndEngine (org.andengine): HighPerformanceSpriteBatchVertexBufferObject, an empty batch buffer.
package org.andengine.entity.sprite.batch.vbo;

import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class HighPerformanceSpriteBatchVertexBufferObject extends VertexBufferObject implements ISpriteBatchVertexBufferObject {
	private int mBufferDataOffset;

	public HighPerformanceSpriteBatchVertexBufferObject(final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType) {
		super(pVertexBufferObjectManager, pDrawType);
	}

	@Override
	public int getBufferDataOffset() {
		return this.mBufferDataOffset;
	}

	@Override
	public void setBufferDataOffset(final int pBufferDataOffset) {
		this.mBufferDataOffset = pBufferDataOffset;
	}
}
