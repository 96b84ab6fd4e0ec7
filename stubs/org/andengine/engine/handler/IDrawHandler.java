// Stand-in for AndEngine (org.andengine): IDrawHandler, something drawn each frame (never called here).
package org.andengine.engine.handler;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

public interface IDrawHandler {
	void onDraw(final GLState pGLState, final Camera pCamera);
}
