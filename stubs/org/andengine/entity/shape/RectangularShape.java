// Stand-in for AndEngine (org.andengine): RectangularShape, a shape with a size whose rotation and scale centres start at its middle.
package org.andengine.entity.shape;

import org.andengine.opengl.shader.ShaderProgram;

public abstract class RectangularShape extends Shape {
	protected float mBaseWidth;
	protected float mBaseHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight, final ShaderProgram pShaderProgram) {
		super(pX, pY, pShaderProgram);
		this.mBaseWidth = pWidth;
		this.mBaseHeight = pHeight;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.resetRotationCenter();
		this.resetScaleCenter();
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
		this.onUpdateVertices();
	}

	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
		this.onUpdateVertices();
	}

	@Override
	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.onUpdateVertices();
	}

	public void setBaseSize() {
		if(this.mWidth != this.mBaseWidth || this.mHeight != this.mBaseHeight) {
			this.mWidth = this.mBaseWidth;
			this.mHeight = this.mBaseHeight;
			this.onUpdateVertices();
		}
	}

	public void resetRotationCenter() {
		this.setRotationCenter(this.mWidth * 0.5f, this.mHeight * 0.5f);
	}

	public void resetScaleCenter() {
		this.setScaleCenter(this.mWidth * 0.5f, this.mHeight * 0.5f);
	}

	@Override
	public void reset() {
		super.reset();
		this.setBaseSize();
		this.resetRotationCenter();
		this.resetScaleCenter();
	}
}
