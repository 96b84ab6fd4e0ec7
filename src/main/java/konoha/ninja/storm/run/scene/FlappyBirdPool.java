/*
 * Supplies FlappyBird objects to a libGDX Pool. newObject forwards to create, so a subclass can
 * change the object built.
 */
package konoha.ninja.storm.run.scene;

import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.entity.enemy.FlappyBird;

/**
 * libGDX Pool calls newObject when obtain finds nothing free. It makes FlappyBird instances.
 */
class FlappyBirdPool extends Pool {
	final SceneGame owner;
	
	FlappyBirdPool(SceneGame owner) {
		this.owner = owner;
	}

	@Override
	protected Object newObject() {
		return create();
	}
	
	protected FlappyBird create() {
        return new FlappyBird();
    }
}
