/*
 * A scene with id 1000 and a white background, holding a Pool of PooledSprite and two inner helper
 * types. PoolEntity keeps a parent entity and a pool reference and owns one TexturedSprite for an
 * icon. PooledSprite is a TexturedSprite built at the origin with the shared vertex buffer object
 * manager.
 */
package konoha.ninja.storm.run.scene;

import com.badlogic.gdx.utils.Pool;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.scene.NumberedScene;
import com.ninja.game.fw.sprite.TexturedSprite;
import com.ninja.game.fw.util.TextureLoader;
import com.ninja.game.fw.util.UiBuilder;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.Background;
import org.andengine.opengl.texture.region.ITextureRegion;

public class PoolScene extends NumberedScene
{
    private Pool<PooledSprite> pool;

    public PoolScene()
    {
        super(1000);
        setBackground(new Background(1.0F, 1.0F, 1.0F));
    }

    private void resetPool()
    {
    }

    class PoolEntity extends Entity
    {
        private TexturedSprite sprite;
        private IEntity parent;
        private Pool<PoolScene.PooledSprite> pool;

        public PoolEntity(IEntity entity, Pool<PooledSprite> pool) {
            this.parent = entity;
            this.pool = pool;
        }

        /**
         * The first call builds the sprite. Later calls keep that same sprite and only swap its
         * texture region, so an icon change never makes a new sprite.
         */
        public void setIcon(String name)
        {
            if (sprite == null) {
                sprite = UiBuilder.createTexturedSprite(name);
            } else {
                sprite.setRegion(TextureLoader.load(name));
            }
        }
    }

    class PooledSprite extends TexturedSprite
    {
        public PooledSprite(ITextureRegion textureRegion)
        {
            super(0.0F, 0.0F, textureRegion, RGame.vbo);
        }
    }
}
