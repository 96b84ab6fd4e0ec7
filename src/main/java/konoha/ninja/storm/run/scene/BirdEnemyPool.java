/*
 * Supplies BirdEnemy objects to a libGDX Pool. newObject forwards to create, so a subclass can
 * change what gets built. owner keeps the SceneGame the pool belongs to.
 */
package konoha.ninja.storm.run.scene;

import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.enemy.BirdEnemy;

/**
 * libGDX Pool calls newObject when obtain finds nothing free. It makes BirdEnemy instances.
 */
class BirdEnemyPool extends Pool {
	final SceneGame owner;
	
	BirdEnemyPool(SceneGame owner) {
		this.owner = owner;
	}

	@Override
	protected Object newObject() {
		return create();
	}
	
	protected BirdEnemy create() {
		return new BirdEnemy();
	}
}
