/*
 * Supplies Monkey instances to a libGDX Pool: newObject delegates to create, so a subclass can
 * override create to change what the pool builds.
 */
package konoha.ninja.storm.run.scene;

import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.enemy.Monkey;

/**
 * libGDX Pool calls newObject when obtain finds nothing free. It makes Monkey instances.
 */
class MonkeyPool extends Pool {
	final SceneGame owner;
	
	MonkeyPool(SceneGame owner) {
		this.owner = owner;
	}

	@Override
	protected Object newObject() {
		return create();
	}
	
	protected Monkey create() {
        return new Monkey();
    }
}
