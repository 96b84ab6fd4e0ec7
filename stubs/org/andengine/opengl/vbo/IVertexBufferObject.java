// Stand-in for AndEngine (org.andengine): IVertexBufferObject; draw-side only, never reached.
package org.andengine.opengl.vbo;

import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.util.GLState;

public interface IVertexBufferObject {
	void setDirtyOnHardware();

	void bind(final GLState pGLState, final ShaderProgram pShaderProgram);

	void unbind(final GLState pGLState, final ShaderProgram pShaderProgram);

	void draw(final int pPrimitiveType, final int pOffset, final int pCount);
}
