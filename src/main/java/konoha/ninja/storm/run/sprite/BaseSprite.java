/*
 * Wraps AndEngine's Sprite around the game's own TextureRegion, which carries the buffer manager
 * the constructor needs. setRegion swaps the shown region while keeping the horizontal stretch,
 * and setFrame and setTexture both go through it. isOnScreen tests whether the sprite overlaps the
 * camera rectangle.
 */
package konoha.ninja.storm.run.sprite;

import com.ninja.game.fw.activity.RGame;

import konoha.ninja.storm.run.leaderboard.TextureCache;

import org.andengine.entity.sprite.Sprite;

/**
 * A sprite built from one of the game's texture regions (see TextureCache) whose region can be
 * swapped while it lives, as pooled objects are given a new look on every use.
 */
public class BaseSprite extends Sprite {

	/**
	 * A turn in degrees that subclasses keep and show with setRotation (swinging ropes and
	 * pendulums).
	 */
	protected float angle;

	public BaseSprite(TextureRegion region) {
		super(0, 0, region.getRegion(), region.getVertexBufferObjectManager());
	}

	/**
	 * Shows the given region. The sprite takes the region's height; its width stays stretched by
	 * the same factor as over the old region, so a spawn scale (width = region width x scale)
	 * survives the swap.
	 */
	public void setRegion(TextureRegion region) {
		final float oldWidth = mTextureRegion == null ? 0 : mTextureRegion.getWidth();
		// Example: an old region 50 px wide shown 100 px wide gives stretch 2, so a new 30 px
		// region is shown 60 px wide. With no old region, or one of width 0, the stretch is 1.
		final float stretch = oldWidth > 0 ? mWidth / oldWidth : 1;
		mTextureRegion = region.getRegion();
		// Rebuilds the texture coordinates from the new region; assigning mTextureRegion alone
		// does not change what is drawn.
		onUpdateTextureCoordinates();
		setSize(region.getWidth() * stretch, region.getHeight());
	}

	/**
	 * Shows one frame of a frame animation (frames are regions of one size).
	 */
	public void setFrame(TextureRegion frame) {
		setRegion(frame);
	}

	/**
	 * Shows the region of the given image name (with ".png"). A name TextureCache does not know
	 * leaves the current region in place.
	 */
	public void setTexture(String name) {
		final TextureRegion region = TextureCache.getInstance().getTexture(name);
		if (region != null) {
			setRegion(region);
		}
	}

	/**
	 * Whether any part of the sprite is inside the camera.
	 */
	public boolean isOnScreen() {
		// Compares the raw position and size with the camera size measured from the origin. A
		// sprite that only touches an edge counts as off screen.
		return mX < RGame.CAMERA_WIDTH && mX + getWidth() > 0 && mY < RGame.CAMERA_HEIGHT && mY + getHeight() > 0;
	}
}
