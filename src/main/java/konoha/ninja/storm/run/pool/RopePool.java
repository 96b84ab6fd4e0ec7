package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.platform.Rope;

/**
 * Makes a new Rope whenever the pool is empty.
 */
class ObstaclePool extends Pool<Rope> {
	final ObstacleManager owner;

	ObstaclePool(ObstacleManager owner) {
		this.owner = owner;
	}

	@Override
	protected Rope newObject() {
		return createObstacle();
	}

	protected Rope createObstacle() {
		return new Rope();
	}
}
