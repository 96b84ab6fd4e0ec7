// Stand-in for AndEngine (org.andengine): GLState, the GL state holder; nothing here reaches OpenGL.
package org.andengine.opengl.util;

public class GLState {
	private boolean mBlendEnabled;
	private int mBlendFunctionSource = -1;
	private int mBlendFunctionDestination = -1;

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

	public boolean isBlendEnabled() {
		return this.mBlendEnabled;
	}

	public void blendFunction(final int pSourceBlendMode, final int pDestinationBlendMode) {
		this.mBlendFunctionSource = pSourceBlendMode;
		this.mBlendFunctionDestination = pDestinationBlendMode;
	}

	public void pushModelViewGLMatrix() {
	}

	public void popModelViewGLMatrix() {
	}

	public void loadModelViewGLMatrixIdentity() {
	}

	public void translateModelViewGLMatrixf(final float pX, final float pY, final float pZ) {
	}

	public void rotateModelViewGLMatrixf(final float pAngle, final float pX, final float pY, final float pZ) {
	}

	public void scaleModelViewGLMatrixf(final float pScaleX, final float pScaleY, final int pScaleZ) {
	}

	public void skewModelViewGLMatrixf(final float pSkewX, final float pSkewY) {
	}
}
