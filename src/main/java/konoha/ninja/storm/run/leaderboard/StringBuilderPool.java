/*
 * Hands out reused StringBuilder objects from one shared pool created on the first obtain.
 */
package konoha.ninja.storm.run.leaderboard;

import com.badlogic.gdx.utils.Pool;

public class StringBuilderPool {
	
	private static Pool<StringBuilder> pool;
	
	public static StringBuilder obtain() {
		if (pool == null) {
			pool = new StringBuilderFactory();
		}
		
		StringBuilder string = pool.obtain();
		// Freed builders keep their text, so each one is emptied before reuse.
		string.setLength(0);
		return string;
	}
	
	/**
	 * Needs obtain to have run once, since the pool is created there.
	 */
	public static void release(StringBuilder sb) {
		pool.free(sb);
	}
	
}
