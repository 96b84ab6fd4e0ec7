/*
 * Maps int keys to libGDX pools so that objects of one type can be obtained and freed by kind. An
 * unknown key makes obtain return null and release do nothing. Registering an existing key
 * replaces its pool. clearAll empties every pool but keeps them all registered.
 */
package konoha.ninja.storm.run.leaderboard;

import android.util.SparseArray;

import com.badlogic.gdx.utils.Pool;

public class PoolRegistry<T> {

    // ////////////////////////////////////////////////////
    // instance members
    // ////////////////////////////////////////////////////
    private final SparseArray<Pool<T>> pools = new SparseArray<Pool<T>>();

    // ////////////////////////////////////////////////////
    // public interfaces
    // ////////////////////////////////////////////////////
    public void register(int key, Pool<T> pool) {
        pools.put(key, pool);
    }

    public T obtain(int key) {
        Pool<T> pool = pools.get(key);
        return pool == null ? null : pool.obtain();
    }

    public void release(int key, T object) {
        Pool<T> pool = pools.get(key);
        if (pool != null) {
            pool.free(object);
        }
    }

    public void clearAll() {
        for (int i = 0; i < pools.size(); i++) {
            pools.get(pools.keyAt(i)).clear();
        }
    }
}
