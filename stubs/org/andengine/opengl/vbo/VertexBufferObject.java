// Stand-in for AndEngine (org.andengine): VertexBufferObject, a buffer that holds nothing and draws nothing.
package org.andengine.opengl.vbo;

import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.util.GLState;

public class VertexBufferObject implements IVertexBufferObject {
	protected final VertexBufferObjectManager mVertexBufferObjectManager;
	protected final DrawType mDrawType;
	protected boolean mDirtyOnHardware = true;

	public VertexBufferObject(final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType) {
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
		this.mDrawType = pDrawType;
	}

	@Override
	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	@Override
	public boolean isDirtyOnHardware() {
		return this.mDirtyOnHardware;
	}

	@Override
	public void setDirtyOnHardware() {
		this.mDirtyOnHardware = true;
	}

	@Override
	public void bind(final GLState pGLState, final ShaderProgram pShaderProgram) {
	}

	@Override
	public void unbind(final GLState pGLState, final ShaderProgram pShaderProgram) {
	}

	@Override
	public void draw(final int pPrimitiveType, final int pCount) {
	}

	@Override
	public void draw(final int pPrimitiveType, final int pOffset, final int pCount) {
	}
}
