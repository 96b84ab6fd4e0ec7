/*
 * Creates smoke particle sprites for EntityPool's smoke pool, each loading particles_smoke.png,
 * typed 2 for releaseParticle and attached to the map parent. New sprites are built only while
 * fewer than 150 smoke particles are active, since obtainParticle stops asking beyond that cap.
 */
package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Pool;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.TextureLoader;

import konoha.ninja.storm.run.sprite.ParticleSprite;

import org.andengine.entity.IEntity;

/**
 * Object pool for smoke particles.
 */
class SmokePool extends Pool<ParticleSprite> {

    final EntityPool owner;
    private final IEntity parent;

    SmokePool(final EntityPool pool, final IEntity pMapScene) {
        super();
        owner = pool;
        parent = pMapScene;
    }

    @Override
    protected ParticleSprite newObject() {
        return createSmoke();
    }

    protected ParticleSprite createSmoke() {
        ParticleSprite smoke = new ParticleSprite(TextureLoader.load("particles_smoke.png"), RGame.vbo);
        smoke.setType(2);
        parent.attachChild(smoke);
        return smoke;
    }
}
