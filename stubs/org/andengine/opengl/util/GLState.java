// Stand-in for AndEngine (org.andengine): GLState, the GL state holder; nothing here reaches OpenGL.
package org.andengine.opengl.util;

/**
 * Tracks only blending; unlike AndEngine, matrix and blend-function calls here reach no OpenGL.
 */
public class GLState {
	private boolean mBlendEnabled;

	public boolean enableBlend() {
		final boolean was = this.mBlendEnabled;
		this.mBlendEnabled = true;
		return was;
	}

	public boolean disableBlend() {
		final boolean was = this.mBlendEnabled;
		this.mBlendEnabled = false;
		return was;
	}

	public void blendFunction(final int pSourceBlendMode, final int pDestinationBlendMode) {
	}

	public void pushModelViewGLMatrix() {
	}

	public void popModelViewGLMatrix() {
	}

	public void translateModelViewGLMatrixf(final float pX, final float pY, final float pZ) {
	}

	public void scaleModelViewGLMatrixf(final float pScaleX, final float pScaleY, final int pScaleZ) {
	}
}
