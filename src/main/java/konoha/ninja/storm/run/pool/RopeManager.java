/*
 * Provides ropes from one PooledList backed by RopePool. obtainRope takes a rope and activates it,
 * and releaseRope deactivates it and returns it. The ObjectProvider methods route to these two and
 * ignore their index. getObjects exposes the list's items, and clear releases them all. The
 * instance initializer creates the list before the constructor gives it its pool.
 */
package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Array;

import konoha.ninja.storm.run.entity.GameObject;
import konoha.ninja.storm.run.platform.Rope;
import konoha.ninja.storm.run.leaderboard.PooledList;
import konoha.ninja.storm.run.progress.Level;

/**
 * Provides Rope obstacles. init must run before getInstance.
 */
public class RopeManager implements ObjectProvider {
	private static RopeManager instance;

	@Override
	public GameObject getObject(int index) {
		// The index is ignored; a pooled rope is activated and returned.
		return obtainRope(index);
	}

	private PooledList<Rope> pool;

	{
		pool = new PooledList<Rope>();
	}

	private RopeManager() {
		pool.setPool(new RopePool(this));
	}

	public static void init() {
		instance = new RopeManager();
	}

	public static RopeManager getInstance() {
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
		releaseRope((Rope) object);
	}

	@Override
	public void prewarm(int desired) {
		// Every rope is held before any is released, so prewarm makes desired distinct ropes
		// rather than reusing one; a desired of 0 or less does nothing.
		Array<Rope> temp = new Array<Rope>();
		for (int j = 0; j < desired; j += 1) {
			temp.add(obtainRope(0));
		}
		for (int j = 0; j < temp.size; j += 1) {
			releaseRope(temp.get(j));
		}
	}

	public Rope obtainRope(int index) {
		Rope rope = pool.obtain();
		// Activated on the way out; releaseRope deactivates before returning the rope to the
		// pool.
		rope.activate();
		return rope;
	}

	public void releaseRope(Rope rope) {
		rope.deactivate();
		pool.release(rope);
	}
}
