/*
 * Pool of water splash effect sprites. Each new one is an ItemSprite tagged Level.EFX_WATER_SPLASH
 * with the animation from anim/effect_water.json, built only when none is free.
 */
package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.view.ItemSprite;
import konoha.ninja.storm.run.progress.Level;

class WaterSplashFactory extends Pool<ItemSprite> {
	final EffectManager owner;

	WaterSplashFactory(EffectManager manager) {
		owner = manager;
	}

	@Override
	protected ItemSprite newObject() {
		return createSplash();
	}

	protected ItemSprite createSplash() {
		ItemSprite splash = new ItemSprite(Level.EFX_WATER_SPLASH);
		splash.setTexture("anim/effect_water.json");
		return splash;
	}
}
