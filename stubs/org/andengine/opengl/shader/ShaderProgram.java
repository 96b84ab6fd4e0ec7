// Stand-in for AndEngine (org.andengine): ShaderProgram; holds its sources, never compiled.
package org.andengine.opengl.shader;

import org.andengine.opengl.util.GLState;

public class ShaderProgram {
	protected final String mVertexShaderSource;
	protected final String mFragmentShaderSource;

	public ShaderProgram(final String pVertexShaderSource, final String pFragmentShaderSource) {
		this.mVertexShaderSource = pVertexShaderSource;
		this.mFragmentShaderSource = pFragmentShaderSource;
	}

	public void bind(final GLState pGLState) {
	}

	public void unbind(final GLState pGLState) {
	}
}
