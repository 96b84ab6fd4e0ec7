// Stand-in for AndEngine (org.andengine): HighPerformanceTiledSpriteVertexBufferObject, an empty tiled sprite buffer.
package org.andengine.entity.sprite.vbo;

import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class HighPerformanceTiledSpriteVertexBufferObject extends VertexBufferObject implements ITiledSpriteVertexBufferObject {
	public HighPerformanceTiledSpriteVertexBufferObject(final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType) {
		super(pVertexBufferObjectManager, pDrawType);
	}
}
