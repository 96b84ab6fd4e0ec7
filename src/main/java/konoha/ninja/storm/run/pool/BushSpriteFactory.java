/*
 * Supplies BushSprite instances for SpritePool, which installs it in its constructor. When obtain
 * finds no freed sprite, newObject builds one from the bush texture held by TextureCache.
 */
package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.sprite.BushSprite;
import konoha.ninja.storm.run.leaderboard.TextureCache;

class BushSpriteFactory extends Pool<BushSprite> {
	final SpritePool owner;
	BushSpriteFactory(SpritePool pool) {
		owner = pool;
	}
	
	@Override
	protected BushSprite newObject() {
		return createSprite();
	}
	
	protected BushSprite createSprite() {
		return BushSprite.create(TextureCache.getInstance().getBushTexture());
	}
}
