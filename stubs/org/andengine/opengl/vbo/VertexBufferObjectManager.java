// Stand-in for AndEngine (org.andengine): VertexBufferObjectManager; no buffers exist here.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
	public VertexBufferObjectManager() {
	}
}
