// Stand-in for AndEngine (org.andengine): Rectangle, a plain coloured rectangle.
package org.andengine.entity.primitive;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.shader.PositionColorShaderProgram;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Rectangle extends RectangularShape {
	protected final IVertexBufferObject mRectangleVertexBufferObject;

	public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pWidth, pHeight, pVertexBufferObjectManager, DrawType.STATIC);
	}

	public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType) {
		super(pX, pY, pWidth, pHeight, PositionColorShaderProgram.getInstance());
		this.mRectangleVertexBufferObject = new VertexBufferObject(pVertexBufferObjectManager, pDrawType);
	}

	@Override
	public IVertexBufferObject getVertexBufferObject() {
		return this.mRectangleVertexBufferObject;
	}
}
