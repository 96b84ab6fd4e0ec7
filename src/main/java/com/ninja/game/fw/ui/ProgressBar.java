/*
 * Keeps the full region's size and texture position from construction; each setProgress cuts its
 * own region copy down to the shown part, moves the sprite so that part stays where it lies on the
 * full bar, and sizes the sprite to match. offsetX and offsetY remember the last cut, so the full
 * bar's position can be recovered from the sprite's.
 */
package com.ninja.game.fw.ui;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A bar showing a value between 0 and 1: the part of its region that stands for the value, cut
 * (not stretched) from the side the bar fills from. The sprite is as large as the shown part and
 * stays anchored where the full bar would be, so the rest of it is simply not drawn.
 * The bar works on its own copy of the region, so a region shared with other sprites is left as it
 * is.
 */
public class ProgressBar extends Sprite {

	/** Fills from the right edge towards the left. */
	public static final int RIGHT_TO_LEFT = 1;
	/** Fills from the top edge downwards. */
	public static final int TOP_TO_BOTTOM = 2;
	/** Fills from the bottom edge upwards. */
	public static final int BOTTOM_TO_TOP = 3;

	private final int direction;
	private final float fullWidth;
	private final float fullHeight;
	private final float regionX;
	private final float regionY;
	// Distance of the shown part from the full bar's top-left corner
	private float offsetX;
	private float offsetY;

	/**
	 * @param pDirection RIGHT_TO_LEFT, TOP_TO_BOTTOM, BOTTOM_TO_TOP, or else left to right
	 * @param pProgress the value shown at first, 0 to 1
	 */
	public ProgressBar(float pX, float pY, ITextureRegion pTextureRegion, int pDirection, float pProgress,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		// The copy is what setProgress changes; the original gives the full size and texture
		// position below.
		super(pX, pY, pTextureRegion.deepCopy(), pVertexBufferObjectManager);
		this.direction = pDirection;
		this.fullWidth = pTextureRegion.getWidth();
		this.fullHeight = pTextureRegion.getHeight();
		this.regionX = pTextureRegion.getTextureX();
		this.regionY = pTextureRegion.getTextureY();
		// Offsets start at 0, so here the sprite's position is the full bar's.
		setProgress(pProgress);
	}

	/**
	 * Shows the given value; below 0 shows nothing, above 1 the full bar.
	 */
	public void setProgress(float pProgress) {
		if (pProgress < 0)
			pProgress = 0;
		else if (pProgress > 1)
			pProgress = 1;

		// Size and place of the shown part inside the full bar
		float width = fullWidth;
		float height = fullHeight;
		float cutX = 0;
		float cutY = 0;
		switch (direction) {
		case RIGHT_TO_LEFT:
			// A 100-wide bar at 0.3 shows a 30-wide part cut 70 from the left, so its right end
			// shows.
			width = fullWidth * pProgress;
			cutX = fullWidth - width;
			break;
		// The top part shows, so the cut stays 0 and the sprite does not move.
		case TOP_TO_BOTTOM:
			height = fullHeight * pProgress;
			break;
		case BOTTOM_TO_TOP:
			height = fullHeight * pProgress;
			cutY = fullHeight - height;
			break;
		default:
			width = fullWidth * pProgress;
			break;
		}

		// Cut the region and keep the part where it is on the full bar
		mTextureRegion.set(regionX + cutX, regionY + cutY, width, height);
		// Without this the sprite keeps drawing the previous cut.
		onUpdateTextureCoordinates();
		// Takes off the last cut to find the full bar, then adds the new one: at x 170 with offset
		// 70, a cut of 50 puts it at 150. A caller's setPosition is read as the full bar plus the
		// current offset.
		setPosition(getX() - offsetX + cutX, getY() - offsetY + cutY);
		offsetX = cutX;
		offsetY = cutY;
		setSize(width, height);
	}
}
