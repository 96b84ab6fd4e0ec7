/*
 * A singleton ObjectManager for GroundStrip objects, with types registered one at a time through
 * addDefaultPool. init replaces the instance, and getInstance returns null until init has run.
 */
package konoha.ninja.storm.run.pool;

import konoha.ninja.storm.run.progress.Level;
import konoha.ninja.storm.run.entity.ground.GroundStrip;

public class PlatformManager extends ObjectManager<GroundStrip> {
	private static PlatformManager instance;

	public static void init() {
		instance = new PlatformManager();
	}

	public static PlatformManager getInstance() {
		return instance;
	}

	/**
	 * Each call registers a new pool, so types do not share objects.
	 */
	public void addDefaultPool(Level type) {
		super.addPool(type, new PlatformPool(this));
	}
}
