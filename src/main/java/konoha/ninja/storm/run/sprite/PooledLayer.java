package konoha.ninja.storm.run.sprite;

import com.badlogic.gdx.utils.Array;

import konoha.ninja.storm.run.pool.SpritePool;

import org.andengine.entity.IEntity;

/**
 * PooledLayer - render sprite at a specific depth layer.
 * 
 */
public class PooledLayer {

    private Array<BushSprite> children;
    
    private int zBase;
    private int zCounter;
    
    private IEntity entity;
    
    public PooledLayer(IEntity entity, TextureRegion tr) {
        this.entity = entity;
        this.children = new Array<BushSprite>();
        zBase = 0;
        zCounter = 0;
    }

    /**
     * New z indexes take effect in the entity's child order only once this is called.
     */
    public void sortChildren() {
        if (entity != null) {
            entity.sortChildren();
        }
    }

    /** Gets a sprite from the sprite pool and makes it visible on top of the others.
     * 
     * @return     returns a BushSprite instance.
     */
    public BushSprite acquire() {
        BushSprite spr = SpritePool.getInstance().obtainShape();
        spr.reset();
        spr.setVisible(true);
        
        // Sprites get rising z indexes 0, 1, 2, and so on, so each new one sits above the earlier
        // ones.
        spr.setZIndex(zCounter);
        zCounter += 1;
        
        children.add(spr);
        
        return spr;
    }
    
    /** Hides the specific sprite and returns it to the sprite pool.
     * 
     * @param spr is a BushSprite instance.
     */
    public void release(BushSprite spr) {
        // Matching is by identity. A sprite not acquired through this layer is left untouched.
        if (children.removeValue(spr, true)) {
            // Released sprites get 0, -1, -2, and so on, so each one goes below the previous.
            spr.setZIndex(zBase);
            spr.setVisible(false);
            
            SpritePool.getInstance().releaseShape(spr);
            
            zBase -= 1;
        }
    }

    /** Reseting the z-index layer
     * 
     */
    public void reset() {
        // Only the counters are reset; sprites still held keep their z index and stay in children.
        zBase = 0;
        zCounter = 0;
    }
}
