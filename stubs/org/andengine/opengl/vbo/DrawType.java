// Stand-in for AndEngine (org.andengine): DrawType, the buffer usage hint.
package org.andengine.opengl.vbo;

public enum DrawType {
	/**
	 * Lacks AndEngine's STREAM usage.
	 */
	STATIC, DYNAMIC;
}
