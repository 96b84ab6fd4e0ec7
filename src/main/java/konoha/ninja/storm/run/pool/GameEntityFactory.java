package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.entity.enemy.ScoreBoard;

/**
 * Creates a new ScoreBoard only when the pool has no free object.
 */
class GameEntityFactory extends Pool {
	final GameEntityProvider owner;
	GameEntityFactory(GameEntityProvider provider) {
		owner = provider;
	}

	@Override
	protected Object newObject() {
		return createEntity();
	}
	
	protected ScoreBoard createEntity() {
		return new ScoreBoard();
	}
}
