/*
 * libGDX pool behind BulletShapePool: when no free sprite is left, newObject makes a new
 * BaseSprite from TextureCache's bush texture.
 */
package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.leaderboard.TextureCache;
import konoha.ninja.storm.run.sprite.BaseSprite;

class BulletShapeAllocator extends Pool<BaseSprite> {
	final BulletShapePool owner;
	BulletShapeAllocator(BulletShapePool owner) {
		this.owner = owner;
	}

	@Override
	protected BaseSprite newObject() {
		return createShape();
	}

	protected BaseSprite createShape() {
		return new BaseSprite(TextureCache.getInstance().getBushTexture());
	}
}
