/*
 * Holds the state of one trail copy, while the LayeredSprite it copies is shared and is moved and
 * posed for a moment inside draw. start records the pose and the start place, and update moves and
 * ages the copy each frame. draw renders it at an offset, with alpha falling as life falls.
 */
package konoha.ninja.storm.run.sprite;

import com.ninja.game.fw.anim.AnimClip;
import com.ninja.game.fw.anim.SkeletonSprite;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

/**
 * A fading copy of the panda left behind as a speed trail (see ParticlePool). It remembers the
 * pose (clip and frame) its LayeredSprite showed and where the panda was when it started, then
 * drifts left at the pool's speed while it fades. life runs from 1 down to 0; at 0 or less the
 * copy is spent and may be started again.
 */
public class Particle {

	/** Seconds a copy takes to fade out. */
	private static final float LIFETIME = 0.4f;
	/** Alpha of a fresh copy. */
	private static final float START_ALPHA = 0.6f;

	public float life;

	private LayeredSprite sprite;
	private String clipName;
	private int frame;
	/** Where the panda was when the copy started. */
	private float x;
	private float y;

	/**
	 * Starts a copy of the sprite's current pose, taken with the panda at (x, y).
	 */
	public void start(LayeredSprite sprite, float x, float y) {
		this.sprite = sprite;
		this.x = x;
		this.y = y;
		final SkeletonSprite front = sprite.getFront();
		final AnimClip clip = front.getCurrentClip();
		// A sprite with no current clip gives a null name, which draw treats as nothing to show.
		clipName = clip == null ? null : clip.name;
		frame = front.getCurrentFrame();
		life = 1;
	}

	/**
	 * Drifts the copy left by speed px per second and fades it.
	 *
	 * @return whether the copy is still showing
	 */
	public boolean update(float dt, float speed) {
		if (life <= 0) {
			return false;
		}
		x -= speed * dt;
		// Example: dt 0.1 takes 0.25 off life, so a fresh copy is spent after four such steps. At
		// life 0.5, draw uses alpha 0.3.
		life -= dt / LIFETIME;
		return life > 0;
	}

	/**
	 * Spends the copy at once.
	 */
	public void restart() {
		life = 0;
	}

	/**
	 * Draws the copy with its remembered pose. The GL matrix is at the panda, which is now at
	 * (xOfs, yOfs), so the copy is moved by how far it lies from there. The sprite is left at its
	 * own place afterwards; its pose is the caller's to restore.
	 */
	public void draw(GLState glState, Camera camera, float xOfs, float yOfs) {
		if (life <= 0 || clipName == null) {
			return;
		}
		final SkeletonSprite front = sprite.getFront();
		final float ownX = front.getX();
		final float ownY = front.getY();
		// Example: a copy started at x 200 that has drifted to 170, drawn while the panda is at
		// 200, is shown 30 px left of the sprite's own place.
		sprite.setPosition(ownX + x - xOfs, ownY + y - yOfs);
		sprite.setAnimation(clipName, frame);
		sprite.drawWithAlpha(glState, camera, START_ALPHA * life);
		sprite.setPosition(ownX, ownY);
	}
}
