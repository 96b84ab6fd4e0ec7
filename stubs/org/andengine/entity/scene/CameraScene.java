// Stand-in for AndEngine (org.andengine): CameraScene, a scene fixed to a camera; touches arrive in camera coordinates.
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

public class CameraScene extends Scene {
	protected Camera mCamera;

	public CameraScene() {
		this(null);
	}

	public CameraScene(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public void setCamera(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if(this.mCamera == null) {
			return false;
		}
		this.mCamera.convertSceneToCameraSceneTouchEvent(pSceneTouchEvent);
		if(super.onSceneTouchEvent(pSceneTouchEvent)) {
			return true;
		}
		this.mCamera.convertCameraSceneToSceneTouchEvent(pSceneTouchEvent);
		return false;
	}
}
