// Stand-in for AndEngine (org.andengine): Background, a plain colour background (neither kept nor drawn).
package org.andengine.entity.scene.background;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

public class Background implements IBackground {
	public Background(final float pRed, final float pGreen, final float pBlue) {
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}

	@Override
	public void reset() {
	}

	@Override
	public void onDraw(final GLState pGLState, final Camera pCamera) {
	}
}
