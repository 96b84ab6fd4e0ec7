/*
 * A pool of ScoreBoard objects whose newObject delegates to createScoreBoard, so a subclass can
 * change how boards are built; the provider passed in is kept as owner.
 */
package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.entity.enemy.ScoreBoard;

/**
 * Creates a new ScoreBoard only when the pool has no free one.
 */
class ScoreBoardFactory extends Pool<ScoreBoard> {
	final ScoreBoardProvider owner;
	ScoreBoardFactory(ScoreBoardProvider provider) {
		owner = provider;
	}

	@Override
	protected ScoreBoard newObject() {
		return createScoreBoard();
	}
	
	protected ScoreBoard createScoreBoard() {
		return new ScoreBoard();
	}
}
