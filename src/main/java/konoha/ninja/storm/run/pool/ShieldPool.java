/*
 * Supplies shield particle sprites to EntityPool: a new one loads particles_shield_blue.png, is
 * typed 8 so releaseParticle routes it back to this pool, and is attached to the game scene parent
 * passed to the constructor.
 */
package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Pool;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.TextureLoader;

import konoha.ninja.storm.run.sprite.ParticleSprite;

import org.andengine.entity.IEntity;

class ShieldPool extends Pool<ParticleSprite> {

    final EntityPool owner;
    private final IEntity parent;

    ShieldPool(final EntityPool pool, final IEntity pGameScene) {
        super();
        owner = pool;
        parent = pGameScene;
    }

    @Override
    protected ParticleSprite newObject() {
        return createShield();
    }

    protected ParticleSprite createShield() {
        ParticleSprite shield = new ParticleSprite(TextureLoader.load("particles_shield_blue.png"), RGame.vbo);
        shield.setType(8);
        parent.attachChild(shield);
        return shield;
    }
}
