/*
 * Lets a pooled BaseSprite fly. After startMotion, each onManagedUpdate integrates velocity and
 * acceleration, subtracts the game speed from x, and for a collidable rock clamps it at GROUND_Y
 * and bounces it. reset stops the motion, and applyTexture gives the rock its look at spawn time
 * at scale 1.
 */
package konoha.ninja.storm.run.sprite;

import com.ninja.game.fw.activity.RGame;

import konoha.ninja.storm.run.scene.SceneGame;

/**
 * A piece of debris thrown from a smashed obstacle (EntityPool rocks). startMotion throws it with
 * a velocity and a pull (gravity); it belongs to the world, so it also scrolls left with it. A
 * collidable rock bounces off the ground line, losing speed; a rock that is not animated does not
 * spin.
 */
public class RockSprite extends BaseSprite {

	/** The ground line: the top of the ground strip at the bottom of the camera. */
	private static final float GROUND_Y = RGame.CAMERA_HEIGHT - 20;
	/** Share of the speed a rock keeps when it bounces off the ground. */
	private static final float BOUNCE = 0.4f;

	private float velocityX;
	private float velocityY;
	private float accelerationX;
	private float accelerationY;
	private boolean moving;
	/**
	 * True by default, so a rock may spin unless its spawner turns this off.
	 */
	private boolean animated = true;
	private boolean collidable;

	private RockSprite(TextureRegion region) {
		super(region);
	}

	public static RockSprite create(TextureRegion region) {
		return new RockSprite(region);
	}

	/**
	 * Shows the region at its own size.
	 */
	public void applyTexture(TextureRegion region) {
		// Scale goes back to 1 and the size comes straight from the region, unlike
		// BaseSprite.setRegion, which keeps a width stretch.
		setScale(1);
		mTextureRegion = region.getRegion();
		onUpdateTextureCoordinates();
		setSize(region.getWidth(), region.getHeight());
	}

	public void setAnimated(boolean animated) {
		this.animated = animated;
	}

	public void setCollidable(boolean collidable) {
		this.collidable = collidable;
	}

	/**
	 * Throws the rock: velocity in px per second (positive y is down), acceleration in px per
	 * second per second.
	 */
	public void startMotion(float velocityX, float velocityY, int accelerationX, int accelerationY) {
		this.velocityX = velocityX;
		this.velocityY = velocityY;
		this.accelerationX = accelerationX;
		this.accelerationY = accelerationY;
		moving = true;
	}

	/**
	 * Stops the rock and clears its tweens and looks for its next use.
	 */
	@Override
	public void reset() {
		// Clearing the tweens here keeps a spin or fade from carrying over into the rock's next
		// use.
		clearEntityModifiers();
		moving = false;
		velocityX = velocityY = 0;
		accelerationX = accelerationY = 0;
		super.reset();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!animated) {
			// Runs after super.onManagedUpdate, so it overrides any rotation a tween set in the
			// same frame.
			setRotation(0);
		}
		if (!moving) {
			return;
		}
		velocityX += accelerationX * pSecondsElapsed;
		velocityY += accelerationY * pSecondsElapsed;
		// Example: velocityX 100 with game speed 300 over 0.1 s moves the rock 20 px left.
		float x = mX + (velocityX - SceneGame.gameSpeed) * pSecondsElapsed;
		float y = mY + velocityY * pSecondsElapsed;
		// Only a falling rock is checked, so one already rising after a bounce is not caught again
		// at the line. Example: a rock falling at 500 px/s with velocityX 100 lands on the line
		// and leaves upward at 200 px/s with velocityX 40.
		if (collidable && velocityY > 0 && y + getHeight() > GROUND_Y) {
			y = GROUND_Y - getHeight();
			velocityY = -velocityY * BOUNCE;
			velocityX *= BOUNCE;
		}
		setPosition(x, y);
	}
}
