// Stand-in for AndEngine (org.andengine): IShape, a touchable entity with blending settings.
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;
import org.andengine.input.touch.ITouchArea;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public interface IShape extends IEntity, ITouchArea {
	public static final int BLENDFUNCTION_SOURCE_DEFAULT = 0x0302; /* GL_SRC_ALPHA */
	public static final int BLENDFUNCTION_DESTINATION_DEFAULT = 0x0303; /* GL_ONE_MINUS_SRC_ALPHA */
	public static final int BLENDFUNCTION_SOURCE_PREMULTIPLYALPHA_DEFAULT = 1; /* GL_ONE */
	public static final int BLENDFUNCTION_DESTINATION_PREMULTIPLYALPHA_DEFAULT = 0x0303; /* GL_ONE_MINUS_SRC_ALPHA */

	boolean collidesWith(final IShape pOtherShape);

	boolean isBlendingEnabled();

	void setBlendingEnabled(final boolean pBlendingEnabled);

	int getBlendFunctionSource();

	int getBlendFunctionDestination();

	void setBlendFunctionSource(final int pBlendFunctionSource);

	void setBlendFunctionDestination(final int pBlendFunctionDestination);

	void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination);

	VertexBufferObjectManager getVertexBufferObjectManager();

	IVertexBufferObject getVertexBufferObject();

	ShaderProgram getShaderProgram();

	void setShaderProgram(final ShaderProgram pShaderProgram);
}
