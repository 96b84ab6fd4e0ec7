/*
 * Builds yellow particle sprites from particles_yellow.png, typed 0 and attached to the game scene
 * parent. EntityPool draws on this pool both for type 0, capped at 80 active sprites, and for any
 * unrecognised type number, which bypasses that cap.
 */
package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Pool;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.TextureLoader;

import konoha.ninja.storm.run.sprite.ParticleSprite;

import org.andengine.entity.IEntity;

/**
 * Object pool for yellow particles.
 */
class YellowPool extends Pool<ParticleSprite> {

    final EntityPool owner;
    private final IEntity parent;

    YellowPool(final EntityPool pool, final IEntity pGameScene) {
        super();
        owner = pool;
        parent = pGameScene;
    }

    @Override
    protected ParticleSprite newObject() {
        return createYellow();
    }

    protected ParticleSprite createYellow() {
        ParticleSprite yellow = new ParticleSprite(TextureLoader.load("particles_yellow.png"), RGame.vbo);
        yellow.setType(0);
        parent.attachChild(yellow);
        return yellow;
    }
}
