/*
 * Creates red circle particle sprites when EntityPool's red circle pool runs empty; each loads
 * particles_red_circle.png, is typed 9 so releaseParticle sends it back to this pool, and is
 * attached to the game scene parent given at construction.
 */
package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Pool;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.TextureLoader;

import konoha.ninja.storm.run.sprite.ParticleSprite;

import org.andengine.entity.IEntity;

/**
 * Object pool for red circle particles.
 */
class RedCirclePool extends Pool<ParticleSprite> {

    final EntityPool owner;
    private final IEntity parent;

    RedCirclePool(final EntityPool pool, final IEntity pGameScene) {
        super();
        owner = pool;
        parent = pGameScene;
    }

    @Override
    protected ParticleSprite newObject() {
        return createRedCircle();
    }

    protected ParticleSprite createRedCircle() {
        ParticleSprite redCircle = new ParticleSprite(TextureLoader.load("particles_red_circle.png"), RGame.vbo);
        redCircle.setType(9);
        parent.attachChild(redCircle);
        return redCircle;
    }
}
