/*
 * Provides ScoreBoard objects from one PooledList fed by ScoreBoardFactory. obtain takes a board
 * and activates it, and release deactivates it before returning it. The ObjectProvider methods map
 * onto these two. getObjects exposes the list's items, and clear releases all of them at once.
 */
package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Array;

import konoha.ninja.storm.run.entity.GameObject;
import konoha.ninja.storm.run.entity.enemy.ScoreBoard;
import konoha.ninja.storm.run.progress.Level;
import konoha.ninja.storm.run.leaderboard.PooledList;

/**
 * Singleton over one PooledList; getInstance() returns null until init() has run.
 */
public class ScoreBoardProvider implements ObjectProvider<ScoreBoard> {
	private static ScoreBoardProvider instance;
	
	private PooledList<ScoreBoard> pool;

	@Override
	public GameObject getObject(int type) {
		// type reaches obtain, which does not read it, so every type id yields the same kind of
		// board.
		return obtain(type);
	}

	private ScoreBoardProvider() {
		this.pool = new PooledList<>();
		this.pool.setPool(new ScoreBoardFactory(this));
	}

	public static void init() {
		instance = new ScoreBoardProvider();
	}
	
	public static ScoreBoardProvider getInstance() {
		return instance;
	}
	
	public PooledList<ScoreBoard> getPool() {
		return pool;
	}
	
	@Override
	public void clear() {
		pool.releaseAll();
	}

	/**
	 * Claims no Level, so level-based routing never selects this provider.
	 */
	@Override
	public boolean accepts(Level type) {
		return false;
	}
	
	@Override
	public Array<ScoreBoard> getObjects() {
		return getPool().getItems();
	}

	@Override
	public void releaseObject(int type, GameObject object) {
		// Throws ClassCastException unless object is a ScoreBoard.
		release((ScoreBoard)object);
	}

	@Override
	public void prewarm(int size) {
		// Holding all objects before releasing any creates size distinct ones instead of reusing
		// one.
		Array<ScoreBoard> objs = new Array<>();
		for (int i = 0; i < size; i++) {
			objs.add(obtain(0));
		}
		for (int i = 0; i < objs.size; i++) {
			release(objs.get(i));
		}
	}

	public ScoreBoard obtain(int type) {
		// Boards are activated after leaving the pool and deactivated before going back, so pooled
		// boards stay inactive and the boards handed out are active.
		ScoreBoard board = pool.obtain();
		board.activate();
		return board;
	}

	public void release(ScoreBoard board) {
		board.deactivate();
		pool.release(board);
	}
}
