/*
 * Hands out WaterObject items from one PooledList backed by WaterFactory, ignoring the type
 * argument. obtain activates an item and release deactivates it before handing it back. accepts
 * claims only Level.WATER.
 */
package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Array;

import konoha.ninja.storm.run.entity.GameObject;
import konoha.ninja.storm.run.progress.Level;
import konoha.ninja.storm.run.leaderboard.PooledList;
import konoha.ninja.storm.run.water.WaterObject;

public class WaterProvider implements ObjectProvider<WaterObject> {
	private static WaterProvider instance;
	
	private PooledList<WaterObject> pool;
	
	@Override
	public GameObject getObject(int type) {
		return obtain(type);
	}

	private WaterProvider() {
		this.pool = new PooledList<>();
		this.pool.setPool(new WaterFactory(this));
	}
	
	public static void init() {
		instance = new WaterProvider();
	}
	
	public static WaterProvider getInstance() {
		return instance;
	}
	
	public PooledList<WaterObject> getPool() {
		return pool;
	}

	@Override
	public void clear() {
		pool.releaseAll();
	}
	
	@Override
	public boolean accepts(Level type) {
		return type == Level.WATER;
	}
	
	@Override
	public Array<WaterObject> getObjects() {
		return getPool().getItems();
	}
	
	@Override
	public void releaseObject(int type, GameObject object) {
		// The cast assumes the object came from this provider.
		release((WaterObject)object);
	}

	@Override
	public void prewarm(int size) {
		Array<WaterObject> objs = new Array<WaterObject>();
		// Every item is taken before any is returned, so separate instances are produced rather
		// than one item reused.
		for (int i = 0; i < size; i++) {
			objs.add(obtain(0));
		}
		for (int i = 0; i < objs.size; i++) {
			release(objs.get(i));
		}
	}
	
	public WaterObject obtain(int type) {
		WaterObject water = pool.obtain();
		water.activate();
		return water;
	}
	
	public void release(WaterObject water) {
		water.deactivate();
		pool.release(water);
	}
}
