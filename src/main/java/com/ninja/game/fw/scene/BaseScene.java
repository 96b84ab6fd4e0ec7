/*
 * A NumberedScene whose id can also be read through getSceneId, with a helper that makes a
 * ScrollList touchable in this scene. Both constructors pass only the id on.
 */
package com.ninja.game.fw.scene;

import com.ninja.game.fw.widget.ScrollList;

import org.andengine.engine.camera.Camera;

/**
 * Base of the game's scenes: a {@link NumberedScene} laid out for the game camera, whose id is
 * also read as {@link #getSceneId()}.
 */
public class BaseScene extends NumberedScene {

	public BaseScene(int id) {
		super(id);
	}

	/**
	 * @param camera the camera the scene is laid out for; every scene shares the game camera
	 *            ({@code RGame.CAMERA_WIDTH} x {@code RGame.CAMERA_HEIGHT}), so it is not kept
	 */
	public BaseScene(int id, Camera camera) {
		super(id);
	}

	public int getSceneId() {
		return getId();
	}

	/** Lets a list of the layout be dragged: it becomes a touch area of this scene (once). */
	protected void attachList(ScrollList<?> list) {
		// Checking first means the list is registered only once, even when attachList is called
		// again.
		if (!getTouchAreas().contains(list))
			registerTouchArea(list);
	}
}
