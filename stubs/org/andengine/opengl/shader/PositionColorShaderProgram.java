// Stand-in for AndEngine (org.andengine): PositionColorShaderProgram, the untextured shape shader singleton.
package org.andengine.opengl.shader;

public class PositionColorShaderProgram extends ShaderProgram {
	private static PositionColorShaderProgram INSTANCE;

	private PositionColorShaderProgram() {
	}

	public static PositionColorShaderProgram getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new PositionColorShaderProgram();
		}
		return INSTANCE;
	}
}
