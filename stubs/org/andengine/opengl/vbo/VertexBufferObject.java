// Stand-in for AndEngine (org.andengine): VertexBufferObject, a buffer that holds nothing and draws nothing.
package org.andengine.opengl.vbo;

import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.util.GLState;

public class VertexBufferObject implements IVertexBufferObject {
	@Override
	public void setDirtyOnHardware() {
	}

	@Override
	public void bind(final GLState pGLState, final ShaderProgram pShaderProgram) {
	}

	@Override
	public void unbind(final GLState pGLState, final ShaderProgram pShaderProgram) {
	}

	/**
	 * Draws nothing, unlike AndEngine, which calls glDrawArrays.
	 */
	@Override
	public void draw(final int pPrimitiveType, final int pOffset, final int pCount) {
	}
}
