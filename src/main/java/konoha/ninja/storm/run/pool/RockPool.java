/*
 * Builds rock sprites for EntityPool's rock pool, each starting with rock0.png from TextureCache
 * and attached to the map parent. That texture is only a starting value: EntityPool.createRock
 * applies an obstacle-specific texture each time it hands a rock out.
 */
package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.leaderboard.TextureCache;
import konoha.ninja.storm.run.sprite.RockSprite;
import konoha.ninja.storm.run.sprite.TextureRegion;

import org.andengine.entity.IEntity;

class RockPool extends Pool<RockSprite> {

    final EntityPool owner;
    private final IEntity parent;

    RockPool(final EntityPool pool, final IEntity pParent) {
        super();
        owner = pool;
        parent = pParent;
    }

    @Override
    protected RockSprite newObject() {
        return createRock();
    }

    protected RockSprite createRock() {
        final TextureRegion texture = TextureCache.getInstance().getTexture("rock0.png");
        final RockSprite rock = RockSprite.create(texture);
        parent.attachChild(rock);
        return rock;
    }
}
