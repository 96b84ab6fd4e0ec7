package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.platform.TexturedPlatform;
import konoha.ninja.storm.run.progress.Level;

public class HitEffectManager extends ObjectManager<TexturedPlatform> {
	private static HitEffectManager instance;
	private static Pool<TexturedPlatform> pool;

	/**
	 * Run before getInstance or spawn. The pool is static, so every type registered through spawn
	 * shares it.
	 */
	public static void init() {
		pool = new HitEffectPool();
		instance = new HitEffectManager();
	}

	public static HitEffectManager getInstance() {
		return instance;
	}

	public void spawn(Level type) {
		super.addPool(type, pool);
	}
}
