/*
 * Builds coin particle sprites for EntityPool's coin pool: when the pool has no free sprite,
 * createCoin loads particles_coin_circle.png, tags the sprite with type 7 so releaseParticle
 * routes it back to this pool, and attaches it to the game scene parent.
 */
package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Pool;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.TextureLoader;

import konoha.ninja.storm.run.sprite.ParticleSprite;

import org.andengine.entity.IEntity;

/**
 * Object pool for coin particles.
 */
class CoinPool extends Pool<ParticleSprite> {

    final EntityPool owner;
    private final IEntity parent;

    CoinPool(final EntityPool pool, final IEntity pGameScene) {
        super();
        owner = pool;
        parent = pGameScene;
    }

    @Override
    protected ParticleSprite newObject() {
        return createCoin();
    }

    protected ParticleSprite createCoin() {
        ParticleSprite coin = new ParticleSprite(TextureLoader.load("particles_coin_circle.png"), RGame.vbo);
        coin.setType(7);
        parent.attachChild(coin);
        return coin;
    }
}
