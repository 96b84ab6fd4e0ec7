package konoha.ninja.storm.run.sprite;

import com.badlogic.gdx.utils.Array;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

/** ParticlePool class.
 * 
 */
public class ParticlePool {

    private Array<Particle> particles = new Array<Particle>();
    private boolean active;
    private float speed;
    
    public void spawn(LayeredSprite ls, float x, float y) {
        Particle p = null;
        
        // At most 15 particles are ever created. Past that the first particle with life <= 0 is
        // reused, and the spawn is dropped if none has run out.
        if (particles.size >= 15) {
            for (int i = 0; i < particles.size; i++) {
                if (particles.get(i).life <= 0) {
                    p = particles.get(i);
                    break;
                }
            }
        }
        else {
            p = new Particle();
            particles.add(p);
        }

        if (p == null) {
            return;
        }
        
        p.start(ls, x, y);
        // The list is kept in descending life order, so spent particles collect at the end.
        sortByPriority(particles);
    }
    
    public void setSpeed(float speed) {
        this.speed = speed;
    }
    
    public boolean isActive() {
        return active;
    }

    /** Updates all particles and records whether any of them is still active.
     * 
     * @param dt is a float instance.
     */
    public void update(float dt) {
        active = false;
        for (int i = 0; i < particles.size; i++) {
            boolean pActive = particles.get(i).update(dt, speed);
            // Every particle is still updated; active ends up true if any one of them reported
            // true.
            if (!active) {
                active = pActive;
            }
        }
    }
    
    public void restartAll() {
        for (int i = 0; i < particles.size; i++) {
            particles.get(i).restart();
        }
    }
    
    private void sortByPriority(Array<Particle> list) {
        boolean sorted;
        Particle held;
        
        do {
            sorted = true;
            // Passes repeat until one makes no swap. Equal lives are never swapped, so their order
            // is kept.
            for (int i = 0; i < list.size-1; i++) {
                if (list.get(i).life < list.get(i + 1).life) {
                    held = list.get(i);
                    list.set(i, list.get(i + 1));
                    list.set(i + 1, held);
                    
                    sorted = false;
                }
            }
        } while (!sorted);
        
        return;
    }

    /** Render out the particle effect.
     * 
     * @param glState is a GLState instance.
     * @param camera is a Camera instance.
     * @param x_ofs is a float instance.
     * @param y_ofs is a float instance.
     */
    public void draw(GLState glState, Camera camera, float x_ofs, float y_ofs) {
        // Drawing runs backwards, so the longest-lived particles, at the front of the list, are
        // drawn last.
        for (int i = particles.size - 1 ; i >= 0; i--) {
            particles.get(i).draw(glState, camera, x_ofs, y_ofs);
        }
    }
}
