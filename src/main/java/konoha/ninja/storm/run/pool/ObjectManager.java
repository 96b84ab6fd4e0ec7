/*
 * Keeps pools per level and the objects currently handed out from them. Each level id maps to a
 * pool in PoolRegistry and to a list in byType. getObject takes from the pool, activates the
 * object and adds it to that list and to all; release undoes these steps. A level needs addPool
 * before getObject or release use its id, since both read its list unchecked.
 */
package konoha.ninja.storm.run.pool;

import android.util.SparseArray;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.entity.GameObject;
import konoha.ninja.storm.run.progress.Level;
import konoha.ninja.storm.run.leaderboard.PoolRegistry;

public class ObjectManager<T extends GameObject> implements ObjectProvider<T> {
	private PoolRegistry<T> pools;
	private SparseArray<Array<T>> byType;
	/**
	 * Every live object across all levels, in obtain order.
	 */
	private Array<T> all;

	public SparseArray<Array<T>> getTypeMap() {
		return byType;
	}

	@Override
	public Array<T> getObjects() {
		return all;
	}

	public Array<T> getObjectsOfType(Level type) {
		// Null for a level with no registered pool.
		return byType.get(type.getId());
	}

	public Array<T> collectTypes(Array<T> coll, Array<Level> types) {
		for (int i = 0; i < types.size; i++) {
			// Example: types [A, B] appends A's live objects and then B's to coll, which is the
			// same array returned.
			coll.addAll(getObjectsOfType(types.get(i)));
		}
		return coll;
	}

	/**
	 * Example: with lists for ids 1, 2 and 3 and an exclude holding the level of id 2, the lists
	 * of ids 1 and 3 are appended. Keys become levels again through Level.fromId before the
	 * lookup.
	 */
	public Array<T> collectOthers(Array<T> coll, Array<Level> exclude) {
		// iterate over map
		final int numTypes = byType.size();
		final int numExcluded = exclude.size;

		for (int i = 0; i < numTypes; i++) {
			int key = byType.keyAt(i);
			boolean getType = true;
			for (int j = 0; j < numExcluded; j++) {
				Level type = exclude.get(j);
				if (key == type.getId()) {
					getType = false;
					break;
				}
			}
			if (getType) {
				coll.addAll(getObjectsOfType(Level.fromId(key)));
			}
		}
		return coll;
	}

	protected ObjectManager() {
		this.pools = new PoolRegistry<T>();
		this.byType = new SparseArray<Array<T>>();
		this.all = new Array<T>();
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean accepts(Level type) {
		return byType.get(type.getId()) != null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void clear() {
		// Emptied first; the per-type releases below then find nothing left to remove from all.
		all.clear();
		for (int i = byType.size() - 1; i >= 0; i--) {
			int key = byType.keyAt(i);
			Array<T> typed = byType.get(key);
			// backwards, since release removes the object from this list
			for (int j = typed.size - 1; j >= 0; j--) {
				T t = typed.get(j);
				release(key, t);
			}
		}
	}

	@Override
	public void releaseObject(int type, GameObject object) {
		release(type, (T)object);
	}

	@Override
	public void prewarm(int size) {
		// Each type's objects are all held before any is released, so size separate objects per
		// type pass through its pool instead of one reused object.
		SparseArray<Array<T>> objs = new SparseArray<>();
		for (int i = 0; i < byType.size(); i++) {
			int type = byType.keyAt(i);
			Array<T> pooled = new Array<T>();
			objs.put(type, pooled);
			for (int j = 0; j < size; j++) {
				pooled.add(getObject(type));
			}
		}
		for (int i = 0; i < objs.size(); i++) {
			Array<T> arr = objs.valueAt(i);
			int type = objs.keyAt(i);
			for (int j = 0; j < arr.size; j++) {
				release(type, arr.get(j));
			}
		}
	}

	private void addPool(int type, Pool<T> pool) {
		pools.register(type, pool);
		// Registering an id again swaps in an empty list, so objects still live under it stop
		// being tracked.
		byType.put(type, new Array<T>());
	}

	@SuppressWarnings("unchecked")
	@Override
	public T getObject(int level) {
		T object = pools.obtain(level);
		object.activate();
		byType.get(level).add(object);
		all.add(object);
		return object;
	}

	@SuppressWarnings("unchecked")
	private void release(int type, T object) {
		Array<T> stack = byType.get(type);
		// Objects missing from the type's list are ignored, so releasing the same object twice
		// does nothing.
		if (stack.removeValue(object, true)) {
			all.removeValue(object, true);
			object.deactivate();
			pools.release(type, object);
		}
	}

	public void addPool(Level level, Pool<T> pool) {
		addPool(level.getId(), pool);
	}

    public void destroy() {
        // Live objects go back to their pools before the pools themselves are cleared.
        clear();
        pools.clearAll();
	}
}
