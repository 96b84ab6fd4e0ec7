/*
 * libGDX pool of Coin objects: obtain() calls newObject when the pool is empty, and newObject
 * hands off to create(), an overridable factory.
 */
package konoha.ninja.storm.run.scene;

import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.entity.enemy.Coin;

class CoinPool extends Pool {
	final SceneGame owner;
	
	CoinPool(SceneGame owner) {
		this.owner = owner;
	}

	@Override
	protected Object newObject() {
		return create();
	}
	
	protected Coin create() {
		return new Coin();
	}
}
