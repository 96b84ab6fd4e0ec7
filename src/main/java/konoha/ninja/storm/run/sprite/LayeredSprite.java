package konoha.ninja.storm.run.sprite;

import com.badlogic.gdx.utils.Array;
import com.ninja.game.fw.anim.SkeletonSprite;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.util.GLState;

/**
 * LayeredSprite class - some front animation and back animation.
 * 
 */
public class LayeredSprite {
    
    protected SkeletonSprite front;
    protected SkeletonSprite back;
    
    /**
     * Drawn before the front and back models, on every drawWithAlpha call.
     */
    protected Array<Sprite> extraSprites = new Array<Sprite>();
    
    private boolean enabled;

    public void setFront(SkeletonSprite spr) {
        front = spr;
    }

    /** Set the back sprite to the specified sprite.
     * 
     * @param spr is a SkeletonSprite instance.
     */
    public void setBack(SkeletonSprite spr) {
        back = spr;
    }

    public Array<Sprite> getExtraSprites() {
        return extraSprites;
    }
    
    public SkeletonSprite getFront() {
        return front;
    }

    public SkeletonSprite getBack() {
        return back;
    }
    
    /**
     * The back model changes only when front is set; a back without a front is ignored.
     */
    public void setAnimation(String aniName, int repeat) {
        if (front != null) {
            SkeletonSprite ani = front;
            ani.setAnimation(aniName, repeat);
            
            if (back != null) {
                ani = back;
                ani.setAnimation(aniName, repeat);
            }
        }
    }

    /** Returns whether it is enabled.
     * 
     * @return     true if it is enabled, otherwise false.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean v) {
        enabled = v;
    }
    
    /** Sets the x position and y position to the specified pixel.
     * 
     * @param x is a float instance.
     * @param y is a float instance.
     */
    public void setPosition(float x, float y) {
        // The same rule applies as for setAnimation: back moves only when front is set.
        if (front != null) {
            SkeletonSprite ani = front;
            ani.setPosition(x, y);
            
            if (back != null) {
                ani = back;
                ani.setPosition(x, y);
            }
        }
    }
    
    /** Updates the front animation and syncs the back animation to it.
     * 
     * @param dt is a float instance.
     */
    public void update(float dt) {
        if (front == null) {
            return;
        }

        SkeletonSprite ani = front;
        ani.onUpdate(dt);
        
        if (back != null) {
            ani = back;
            // The back copies the front's current track and time, so both show the same frame.
            // This is skipped while the front has no track.
            if (front.getCurrentTrack() != null) {
                ani.applyAnimation(front.getCurrentTrack().animation, front.getTrackTime());
            }
        }
    }
    
    public void draw(GLState pGLState, Camera pCamera) {
        drawWithAlpha(pGLState, pCamera, 1.0f);
    }
    
    public void drawWithAlpha(GLState glState, Camera camera, float alpha) {
        if (extraSprites == null) {
            return;
        }
        
        for (int i = 0; i < extraSprites.size; ++i) {
            Sprite extraSprite = extraSprites.get(i);
            if (extraSprite == null || !extraSprite.isVisible()) {
                continue;
            }
            
            // Blending is turned off on every extra sprite each time it is drawn.
            extraSprite.setBlendingEnabled(false);
            
            float oldAlpha = extraSprite.getAlpha();
            // The alpha is scaled only for this draw and then restored. For example, 0.8 * 0.5
            // draws at 0.4 and then returns to 0.8, so it never compounds across frames.
            extraSprite.setAlpha(oldAlpha * alpha);
            extraSprite.onDraw(glState, camera);
            extraSprite.setAlpha(oldAlpha);
        }
        
        // front must be set before drawing, and back is drawn after it.
        front.onDraw(glState, camera);
        if (back != null) {
            back.onDraw(glState, camera);
        }
    }
}
