// Stand-in for AndEngine (org.andengine): HUD, the camera's overlay scene (no background).
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
	public HUD() {
		this.setBackgroundEnabled(false);
	}
}
