/*
 * Only builds a Scenery with TextureCache's bush texture; its behaviour comes from Scenery and
 * from whoever spawns it.
 */
package konoha.ninja.storm.run.water;

import konoha.ninja.storm.run.background.Scenery;
import konoha.ninja.storm.run.leaderboard.TextureCache;

/**
 * Water (Level.WATER) served by WaterProvider: the water under gaps in the ground and the
 * backdrop water along the bottom of the screen. Made with the bush texture like every pooled
 * object, it takes its water texture when spawned.
 */
public class WaterObject extends Scenery {

	public WaterObject() {
		super(TextureCache.getInstance().getBushTexture());
	}
}
