package konoha.ninja.storm.run.pool;

import konoha.ninja.storm.run.progress.Level;
import konoha.ninja.storm.run.entity.ground.GroundStrip;

public class SpecialEffectManager extends ObjectManager<GroundStrip> {
	private static SpecialEffectManager instance;

	public static void init() {
		instance = new SpecialEffectManager();
	}

	public static SpecialEffectManager getInstance() {
		return instance;
	}

	/**
	 * Each call registers a new pool, so types do not share objects.
	 */
	public void spawn(Level type) {
		super.addPool(type, new SpecialEffectPool(this));
	}
}
