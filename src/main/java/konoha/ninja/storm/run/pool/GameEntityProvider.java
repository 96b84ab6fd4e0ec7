/*
 * Hands out TexturedGameEntity objects from one PooledList backed by GameEntityFactory, ignoring
 * the type argument. obtain activates an entity as it leaves the list, and release deactivates it
 * before handing it back, so calls must be paired. clear returns every listed item at once.
 */
package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Array;

import konoha.ninja.storm.run.entity.GameObject;
import konoha.ninja.storm.run.entity.TexturedGameEntity;
import konoha.ninja.storm.run.progress.Level;
import konoha.ninja.storm.run.leaderboard.PooledList;

public class GameEntityProvider implements ObjectProvider<TexturedGameEntity> {
	private static GameEntityProvider instance;
	
	private PooledList<TexturedGameEntity> pool;

	@Override
	public GameObject getObject(int type) {
		return obtain(type);
	}

	private GameEntityProvider() {
		this.pool = new PooledList<TexturedGameEntity>();
		this.pool.setPool(new GameEntityFactory(this));
	}

	public static void init() {
		instance = new GameEntityProvider();
	}
	
	public static GameEntityProvider getInstance() {
		return instance;
	}
	
	public PooledList<TexturedGameEntity> getPool() {
		return pool;
	}
	
	@Override
	public void clear() {
		pool.releaseAll();
	}

	@Override
	public boolean accepts(Level type) {
		return false;
	}
	
	@Override
	public Array<TexturedGameEntity> getObjects() {
		return getPool().getItems();
	}

	@Override
	public void releaseObject(int type, GameObject object) {
		// The cast assumes the object came from this provider.
		release((TexturedGameEntity)object);
	}

	@Override
	public void prewarm(int size) {
		Array<TexturedGameEntity> objs = new Array<>();
		// Every instance is obtained before any is released, so each obtain must yield a separate
		// entity; releasing inside the loop would let the pool keep handing back one entity.
		for (int i = 0; i < size; i++) {
			objs.add(obtain(0));
		}
		for (int i = 0; i < objs.size; i++) {
			release(objs.get(i));
		}
	}

	public TexturedGameEntity obtain(int type) {
		TexturedGameEntity entity = pool.obtain();
		entity.activate();
		return entity;
	}

	public void release(TexturedGameEntity entity) {
		entity.deactivate();
		pool.release(entity);
	}
}
