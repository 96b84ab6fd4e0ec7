// Stand-in for AndEngine (org.andengine): PositionColorTextureCoordinatesShaderProgram, the sprite shader singleton.
package org.andengine.opengl.shader;

/**
 * Holds no GLSL, unlike AndEngine's compiled shader.
 */
public class PositionColorTextureCoordinatesShaderProgram extends ShaderProgram {
	private static PositionColorTextureCoordinatesShaderProgram INSTANCE;

	private PositionColorTextureCoordinatesShaderProgram() {
	}

	public static PositionColorTextureCoordinatesShaderProgram getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new PositionColorTextureCoordinatesShaderProgram();
		}
		return INSTANCE;
	}
}
