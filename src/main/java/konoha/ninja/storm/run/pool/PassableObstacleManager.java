/*
 * A singleton ObjectManager for TexturedPlatform obstacles built by PassableObstaclePool. Each
 * init call makes a fresh pool and instance, so objects held by an earlier pool are not handed out
 * again. getInstance is null before the first init.
 */
package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.platform.TexturedPlatform;
import konoha.ninja.storm.run.progress.Level;

public class PassableObstacleManager extends ObjectManager<TexturedPlatform> {
	private static PassableObstacleManager instance;
	private static Pool<TexturedPlatform> pool;

	/**
	 * Run before getInstance or addDefaultPool. The pool is static, so every type registered
	 * through addDefaultPool shares it.
	 */
	public static void init() {
		pool = new PassableObstaclePool();
		instance = new PassableObstacleManager();
	}

	public static PassableObstacleManager getInstance() {
		return instance;
	}

	public void addDefaultPool(Level type) {
		super.addPool(type, pool);
	}
}
