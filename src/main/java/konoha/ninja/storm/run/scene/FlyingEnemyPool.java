/*
 * Supplies FlyingEnemy objects to a libGDX Pool. newObject forwards to create, so a subclass can
 * change the object that gets built.
 */
package konoha.ninja.storm.run.scene;

import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.enemy.FlyingEnemy;

/**
 * libGDX Pool calls newObject when obtain finds nothing free. This pool makes FlyingEnemy
 * instances.
 */
class FlyingEnemyPool extends Pool {
	final SceneGame owner;
	
	FlyingEnemyPool(SceneGame owner) {
		this.owner = owner;
	}

	@Override
	protected Object newObject() {
		return create();
	}
	
	protected FlyingEnemy create() {
        return new FlyingEnemy();
    }
}
