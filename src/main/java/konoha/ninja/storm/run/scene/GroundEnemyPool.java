/*
 * Supplies GroundEnemy objects to a libGDX Pool. newObject forwards to create, so a subclass can
 * change the object that gets built.
 */
package konoha.ninja.storm.run.scene;

import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.enemy.GroundEnemy;

/**
 * libGDX Pool calls newObject when obtain finds nothing free. This pool makes GroundEnemy
 * instances.
 */
class GroundEnemyPool extends Pool {
	final SceneGame owner;
	
	GroundEnemyPool(SceneGame owner) {
		this.owner = owner;
	}

	@Override
	protected Object newObject() {
		return create();
	}
	
	protected GroundEnemy create() {
        return new GroundEnemy();
    }
}
