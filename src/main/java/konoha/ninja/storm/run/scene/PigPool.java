/*
 * Supplies Pig instances to a libGDX Pool through create, which newObject calls and a subclass may
 * override.
 */
package konoha.ninja.storm.run.scene;

import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.entity.enemy.Pig;

/**
 * libGDX Pool calls newObject when obtain finds nothing free. It makes Pig instances.
 */
class PigPool extends Pool {
	final SceneGame owner;
	
	PigPool(SceneGame owner) {
		this.owner = owner;
	}

	@Override
	protected Object newObject() {
		return create();
	}
	
	protected Pig create() {
		return new Pig();
    }
}
