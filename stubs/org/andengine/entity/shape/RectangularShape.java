// Stand-in for AndEngine (org.andengine): RectangularShape, a shape with a size whose rotation and scale centres start at its middle.
package org.andengine.entity.shape;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.shader.ShaderProgram;

public abstract class RectangularShape extends Shape implements IAreaShape {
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

	@Override
	public float getBaseWidth() {
		return this.mBaseWidth;
	}

	@Override
	public float getBaseHeight() {
		return this.mBaseHeight;
	}

	@Override
	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
		this.onUpdateVertices();
	}

	@Override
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

	@Override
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
	public boolean isCulled(final Camera pCamera) {
		return false;
	}

	@Override
	public void reset() {
		super.reset();
		this.setBaseSize();
		this.resetRotationCenter();
		this.resetScaleCenter();
	}

	/** Scene-coordinate corners of this rectangle. */
	protected float[] getSceneVertices() {
		final float[] vertices = new float[8];
		final float[] point = new float[2];
		final float[][] corners = {{0, 0}, {this.mWidth, 0}, {this.mWidth, this.mHeight}, {0, this.mHeight}};
		for(int i = 0; i < 4; i++) {
			this.convertLocalToSceneCoordinates(corners[i][0], corners[i][1], point);
			vertices[2 * i] = point[0];
			vertices[2 * i + 1] = point[1];
		}
		return vertices;
	}

	/** Whether the two transformed rectangles overlap (touching counts). */
	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		if(!(pOtherShape instanceof RectangularShape)) {
			return false;
		}
		final float[] a = this.getSceneVertices();
		final float[] b = ((RectangularShape) pOtherShape).getSceneVertices();
		return !RectangularShape.hasSeparatingAxis(a, b) && !RectangularShape.hasSeparatingAxis(b, a);
	}

	private static boolean hasSeparatingAxis(final float[] pA, final float[] pB) {
		for(int i = 0; i < 4; i++) {
			final int j = (i + 1) % 4;
			final float axisX = -(pA[2 * j + 1] - pA[2 * i + 1]);
			final float axisY = pA[2 * j] - pA[2 * i];
			float minA = Float.POSITIVE_INFINITY;
			float maxA = Float.NEGATIVE_INFINITY;
			float minB = Float.POSITIVE_INFINITY;
			float maxB = Float.NEGATIVE_INFINITY;
			for(int k = 0; k < 4; k++) {
				final float projectionA = pA[2 * k] * axisX + pA[2 * k + 1] * axisY;
				final float projectionB = pB[2 * k] * axisX + pB[2 * k + 1] * axisY;
				minA = Math.min(minA, projectionA);
				maxA = Math.max(maxA, projectionA);
				minB = Math.min(minB, projectionB);
				maxB = Math.max(maxB, projectionB);
			}
			if(maxA < minB || maxB < minA) {
				return true;
			}
		}
		return false;
	}
}
