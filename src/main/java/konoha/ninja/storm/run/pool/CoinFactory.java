/*
 * Pool of coin effect sprites. When no freed sprite is available, it builds a new ItemSprite
 * tagged Level.EFX_COIN and gives it the animation from anim/effect_coin.json.
 */
package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.view.ItemSprite;
import konoha.ninja.storm.run.progress.Level;

class CoinFactory extends Pool<ItemSprite> {
	final EffectManager owner;

	CoinFactory(EffectManager manager) {
		owner = manager;
	}

	@Override
	protected ItemSprite newObject() {
		return createCoin();
	}

	protected ItemSprite createCoin() {
		ItemSprite coin = new ItemSprite(Level.EFX_COIN);
		coin.setTexture("anim/effect_coin.json");
		return coin;
	}
}
