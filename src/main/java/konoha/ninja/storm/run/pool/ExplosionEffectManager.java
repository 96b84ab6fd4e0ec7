package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.platform.TexturedPlatform;
import konoha.ninja.storm.run.progress.Level;

public class ExplosionEffectManager extends ObjectManager<TexturedPlatform> {
	private static ExplosionEffectManager instance;
	private static Pool<TexturedPlatform> pool;

	/**
	 * Run before getInstance or spawn. The pool is static, so every type registered through spawn
	 * shares it.
	 */
	public static void init() {
		pool = new ExplosionEffectPool();
		instance = new ExplosionEffectManager();
	}

	public static ExplosionEffectManager getInstance() {
		return instance;
	}

	public void spawn(Level type) {
		super.addPool(type, pool);
	}
}
