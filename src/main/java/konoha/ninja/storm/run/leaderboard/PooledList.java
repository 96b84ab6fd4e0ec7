/*
 * Tracks the objects it has taken from a libGDX Pool so they can be returned one at a time or all
 * together; setPool must be called before obtain or any release.
 */
package konoha.ninja.storm.run.leaderboard;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

public class PooledList<T> {
	
	private Array<T> items;
	private Pool<T> pool; 
	
	public PooledList() {
		this.items = new Array<T>();
	}
	
	public Array<T> getItems() {
		return items;
	}
	
	public void setPool(Pool<T> pool) {
		this.pool = pool;
	}
	
	public T obtain() {
		T item = pool.obtain();
		items.add(item);
		return item;
	}
	
	public void release(T item) {
		if (items.removeValue(item, true)) {
			pool.free(item);
		}
	}
	
	public void releaseAll() {
		for (int i = 0; i < items.size; ++i) {
			pool.free(items.get(i));
		}
		
		items.clear();
	}
	
}
