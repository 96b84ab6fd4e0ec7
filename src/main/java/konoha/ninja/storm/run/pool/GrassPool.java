/*
 * Supplies grass particle sprites to EntityPool's grass pool: each new sprite uses grass2.png,
 * gets type 1 so releaseParticle returns it to the grass list and pool, and is attached to the map
 * parent when built.
 */
package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Pool;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.TextureLoader;

import konoha.ninja.storm.run.sprite.ParticleSprite;

import org.andengine.entity.IEntity;

class GrassPool extends Pool<ParticleSprite> {

    final EntityPool owner;
    private final IEntity parent;

    GrassPool(final EntityPool pool, final IEntity pMapScene) {
        super();
        owner = pool;
        parent = pMapScene;
    }

    @Override
    protected ParticleSprite newObject() {
        return createGrass();
    }

    protected ParticleSprite createGrass() {
        ParticleSprite grass = new ParticleSprite(TextureLoader.load("grass2.png"), RGame.vbo);
        grass.setType(1);
        parent.attachChild(grass);
        return grass;
    }
}
