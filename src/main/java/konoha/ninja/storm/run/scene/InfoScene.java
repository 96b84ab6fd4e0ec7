/*
 * Registers an empty BaseScene under id 9 with the given camera; it adds no entities or behaviour.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.scene.BaseScene;

import org.andengine.engine.camera.Camera;

/**
 * Scene 9, registered with the others when the game starts. It has no content, and nothing in
 * the game shows it.
 */
public class InfoScene extends BaseScene {

	public InfoScene(Camera camera) {
		super(9, camera);
	}
}
