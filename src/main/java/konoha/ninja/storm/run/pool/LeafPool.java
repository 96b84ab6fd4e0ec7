/*
 * Builds leaf particle sprites for EntityPool's leaf pool, typed 3 so releaseParticle returns them
 * here, and attached to the map parent.
 */
package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Pool;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.TextureLoader;

import konoha.ninja.storm.run.sprite.ParticleSprite;

import org.andengine.entity.IEntity;

class LeafPool extends Pool<ParticleSprite> {

    final EntityPool owner;
    private final IEntity parent;

    LeafPool(final EntityPool pool, final IEntity pMapScene) {
        super();
        owner = pool;
        parent = pMapScene;
    }

    @Override
    protected ParticleSprite newObject() {
        return createLeaf();
    }

    protected ParticleSprite createLeaf() {
        // Cycles through the three leaf textures
        ParticleSprite leaf = new ParticleSprite(TextureLoader.load("leaf" + owner.leafCounter % 3 + ".png"),
                RGame.vbo);
        // The counter lives on EntityPool and is read before this increment: the first new leaf
        // loads leaf0.png, the third leaf2.png, and the fourth wraps back to leaf0.png.
        owner.leafCounter++;
        leaf.setType(3);
        parent.attachChild(leaf);
        return leaf;
    }
}
