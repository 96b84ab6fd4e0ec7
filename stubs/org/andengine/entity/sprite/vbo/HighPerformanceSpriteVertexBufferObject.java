// Stand-in for AndEngine (org.andengine): HighPerformanceSpriteVertexBufferObject, an empty sprite buffer.
package org.andengine.entity.sprite.vbo;

import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class HighPerformanceSpriteVertexBufferObject extends VertexBufferObject implements ISpriteVertexBufferObject {
	public HighPerformanceSpriteVertexBufferObject(final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType) {
		super(pVertexBufferObjectManager, pDrawType);
	}
}
