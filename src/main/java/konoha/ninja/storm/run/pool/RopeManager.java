package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Array;

import konoha.ninja.storm.run.entity.GameObject;
import konoha.ninja.storm.run.platform.Rope;
import konoha.ninja.storm.run.leaderboard.PooledList;
import konoha.ninja.storm.run.progress.Level;

/**
 * Provides Rope obstacles. init must run before getInstance.
 */
public class ObstacleManager implements ObjectProvider {
	private static ObstacleManager instance;

	@Override
	public GameObject getObject(int index) {
		// The index is ignored; a pooled rope is activated and returned.
		return obtainObstacle(index);
	}

	private PooledList<Rope> pool;

	{
		pool = new PooledList<Rope>();
	}

	private ObstacleManager() {
		pool.setPool(new ObstaclePool(this));
	}

	public static void init() {
		instance = new ObstacleManager();
	}

	public static ObstacleManager getInstance() {
		return instance;
	}

	public PooledList<Rope> getPool() {
		return pool;
	}

	@Override
	public void clear() {
		pool.releaseAll();
	}

	@Override
	public boolean accepts(Level type) {
		// Only OBSTACT_ROPE is served.
		return type == Level.OBSTACT_ROPE;
	}

	@Override
	public Array<? extends GameObject> getObjects() {
		return getPool().getItems();
	}

	@Override
	public void releaseObject(int index, GameObject object) {
		// The index is ignored and object must be a Rope, or the cast throws.
		releaseObstacle((Rope) object);
	}

	@Override
	public void prewarm(int desired) {
		Array<Rope> temp = new Array<Rope>();
		for (int j = 0; j < desired; j += 1) {
			temp.add(obtainObstacle(0));
		}
		for (int j = 0; j < temp.size; j += 1) {
			releaseObstacle(temp.get(j));
		}
	}

	public Rope obtainObstacle(int index) {
		Rope rope = pool.obtain();
		// Activated on the way out; releaseObstacle deactivates before returning the rope to the
		// pool.
		rope.activate();
		return rope;
	}

	public void releaseObstacle(Rope rope) {
		rope.deactivate();
		pool.release(rope);
	}
}
