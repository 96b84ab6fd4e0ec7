/*
 * A singleton that hands out pooled ItemSprite effects. init builds it around a scene, and until
 * then getInstance returns null. Each spawn method takes an object from the pool of its Level,
 * clears its target, adds it to a scene entity list and starts its "start" animation. A splash
 * also gets a fixed position and a sound, and a coin gets the target it is given.
 */
package konoha.ninja.storm.run.pool;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.sound.SoundPlayer;

import konoha.ninja.storm.run.view.ItemSprite;
import konoha.ninja.storm.run.entity.GameObject;
import konoha.ninja.storm.run.progress.Level;
import konoha.ninja.storm.run.scene.SceneGame;

/**
 * Manages the water-splash and coin effects; both pools are registered in the constructor.
 */
public class EffectManager extends ObjectManager<ItemSprite> {
	private static EffectManager instance;

	private SceneGame scene;

	private EffectManager(SceneGame scene) {
		this.scene = scene;
		addPool(Level.EFX_WATER_SPLASH, new WaterSplashFactory(this));
		addPool(Level.EFX_COIN, new CoinFactory(this));
	}

	public static void init(SceneGame scene) {
		instance = new EffectManager(scene);
	}

	public static EffectManager getInstance() {
		return instance;
	}

	public void spawnWaterSplash(float x) {
		ItemSprite splash = obtainEffect(Level.EFX_WATER_SPLASH, 11);
		// The y is always 18 px above the camera's bottom edge, so every splash sits at one
		// height; only x, shifted right by 5, varies.
		splash.setPosition(x + 5, RGame.CAMERA_HEIGHT - 18.f);
		SoundPlayer.play(37);
		splash.sprite.getAnimation().play("start",0);
	}

	/**
	 * The caller's index picks the scene entity list, whereas the splash always uses 11.
	 */
	public ItemSprite spawnCoin(GameObject target, int index) {
		ItemSprite coin = obtainEffect(Level.EFX_COIN, index);
		coin.setTarget(target);
		// The target is set after obtainEffect has cleared it, so the coin ends up with this
		// call's target.
		coin.sprite.getAnimation().start("start");
		return coin;
	}

	private ItemSprite obtainEffect(Level level, int index) {
		// attach a new effect to the appropriate entity list
		ItemSprite eff = EffectManager.getInstance().getObject(level.getId());
		// Clears a target left over from the object's previous use.
		eff.setTarget(null);
		// index picks the scene entity list; the effect is tracked there as well as here.
		scene.getEntityList(index).add(eff);
		return eff;
	}
}
