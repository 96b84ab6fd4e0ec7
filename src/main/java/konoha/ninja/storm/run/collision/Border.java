/*
 * Axis-aligned box stored as an offset from its owner plus a world position, used to detect
 * overlaps and to shorten movement. A caller fills offset and size with set or setFromRect, then
 * placeOn adds the owner's position to the offset to get realX and realY, which every collision
 * test reads. computePenetration measures overlap depth through static scratch fields and one
 * shared Penetration, so its calls must not interleave. sweepCollision builds on it to shorten a
 * move along one axis against a list of objects.
 */
package konoha.ninja.storm.run.collision;

import com.badlogic.gdx.utils.Array;

import konoha.ninja.storm.run.entity.GameObject;
import konoha.ninja.storm.run.progress.AnimationLookup;

public class Border {
	//-----------------------------------
	// Constants
	//-----------------------------------
	public static final int X_INDEX = 0;
	public static final int Y_INDEX = 1;
	public static final int WIDTH_INDEX = 2;
	public static final int HEIGHT_INDEX = 3;

	//-----------------------------------
	// Variables
	//-----------------------------------

	private float offsetX;
	private float offsetY;
	/**
	 * World position of the box's low corner, valid after placeOn or translate.
	 */
	public float realX;
	public float realY;
	public float width;
	public float height;

	/**
	 * Static scratch state shared by every instance; each computePenetration call overwrites all
	 * of it.
	 */
	private static Penetration cachedOverlap;
	private static float overlapX;
	private static float overlapY;
	private static float centerX;
	private static float centerY;
	private static float halfWidth;
	private static float halfHeight;
	private static float otherCenterX;
	private static float otherCenterY;
	private static float otherHalfWidth;
	private static float otherHalfHeight;

	/**
	 * Maps an index constant to its field; any other index yields 0.
	 */
	private float valueAt(int index) {
		return index == X_INDEX ? realX : index == Y_INDEX ? realY : index == WIDTH_INDEX ? width : index == HEIGHT_INDEX ? height : 0;
	}

	/**
	 * Stores offset and size but leaves realX and realY alone, so placeOn must follow before
	 * collision tests see the new offset.
	 */
	public Border set(float offsetX, float offsetY, float width, float height) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.width = width;
		this.height = height;
		return this;
	}

	public void setOffsetX(float offsetX) {
		this.offsetX = offsetX;
	}

	public float getOffsetX() {
		return offsetX;
	}

	public float getOffsetY() {
		return offsetY;
	}

	private void setDimensions(float width, float height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Width comes from element 0 and height from element 1; an array with fewer than two elements
	 * throws.
	 */
	public void setDimensionsFrom(float[] dimensions) {
		setDimensions(dimensions[0], dimensions[1]);
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public float getHeight() {
		return height;
	}

	public void setFromRect(AnimationLookup aRect) {
		set(aRect.getOffsetX(), aRect.getOffsetY(), aRect.getWidth(), aRect.getHeight());
	}

	/**
	 * Offset 4 on a target at x 100 gives realX 104; repeated calls replace the position rather
	 * than adding to it, unlike translate.
	 */
	public Border placeOn(GameObject target) {
		realX = offsetX + target.getX();
		realY = offsetY + target.getY();
		return this;
	}

	@Override
	public String toString() {
		return "Border: {realX: " + realX + " realY:" + realY + " w: " + width + " h: " + height + "}";
	}

	public boolean intersects(Border other) {
		return false;
	}

	// returns a shared instance, valid until the next call
	public static Penetration computePenetration(Border a, Border b, float dx, float dy) {
		// Per axis, the distance between centres minus the summed half sizes, after shifting a by
		// (dx, dy). Example: a at x 0 with width 10 and b at x 8 with width 10 give centres 5 and
		// 13, so |5 − 13| − 10 = −2, a depth of 2. Both axes must be more than 0.01 deep, so boxes
		// that only touch, or are apart on either axis, give null.
		halfWidth = a.width * 0.5F;
		halfHeight = a.height * 0.5F;
		otherHalfWidth = b.width * 0.5F;
		otherHalfHeight = b.height * 0.5F;
		centerX = a.realX + dx + halfWidth;
		centerY = a.realY + dy + halfHeight;
		otherCenterX = b.realX + otherHalfWidth;
		otherCenterY = b.realY + otherHalfHeight;
		overlapX = Math.abs(centerX - otherCenterX) - (halfWidth + otherHalfWidth);
		overlapY = Math.abs(centerY - otherCenterY) - (halfHeight + otherHalfHeight);
		if (overlapX < -0.01F && overlapY < -0.01F) {
			// The shared Penetration is created on the first overlap and reused afterwards.
			if (cachedOverlap == null) {
				cachedOverlap = new Penetration();
			}
			cachedOverlap.x = -overlapX;
			cachedOverlap.y = -overlapY;
			return cachedOverlap;
		}
		return null;
	}

	/**
	 * This overload considers only objects whose isActive is true.
	 */
	public static <T extends GameObject> SweepResult sweepCollision(GameObject target, boolean horizontal, Array<T> others, SweepResult result) {
		return sweepCollision(target, horizontal, others, result, false);
	}

	/**
	 * On entry result.x and result.y hold the proposed move; on exit the main-axis component may
	 * be shortened, and object and hit describe the collision. Objects are scanned in order and
	 * the first penetration found ends the scan.
	 */
	public static <T extends GameObject> SweepResult sweepCollision(GameObject target, boolean horizontal, Array<T> others, SweepResult result, boolean includeHidden) {
		result.object = null;
		result.setHit(false);
		int i = 0;
		Penetration penetration = null;
		// Both boxes are read at their current realX and realY, so they must already be placed on
		// their owners.
		Border source = target.getHelper();
		int mainAxis = horizontal ? X_INDEX : Y_INDEX;
		// Evaluates to 0 when horizontal and 1 when vertical, the indexes Penetration.component
		// maps to x and y.
		int penetrationIndex = horizontal ? WIDTH_INDEX - WIDTH_INDEX : HEIGHT_INDEX - WIDTH_INDEX;
		int crossAxis = horizontal ? Y_INDEX : X_INDEX;
		int crossAxisSizeIndex = horizontal ? HEIGHT_INDEX : WIDTH_INDEX;

		// A penetration ends the loop; otherwise i advances only when an object is skipped or not
		// crossed, so a clamped move is tested against the same object again.
		while (penetration == null && i < others.size) {
			boolean consider = (others.get(i).isActive() || includeHidden);
			if (!consider) {
				i += 1;
				continue;
			}
			Border destination = others.get(i).getHelper();
			if (consider) {
				// Tests overlap at the position after the proposed move; result.object always
				// holds the latest candidate and is cleared below if nothing hits.
				penetration = computePenetration(source, destination, result.x, result.y);
				result.object = others.get(i);
			}
			if (penetration == null && consider) {
				// The move crosses the destination when the source position starts on one side of
				// the destination position and ends strictly past it; crossOverlap requires the
				// spans on the other axis to overlap or touch.
				boolean movingRight = source.valueAt(mainAxis) < destination.valueAt(mainAxis) && (source.valueAt(mainAxis) + result.component(mainAxis)) > destination.valueAt(mainAxis);
				boolean movingLeft = source.valueAt(mainAxis) > destination.valueAt(mainAxis) && (source.valueAt(mainAxis) + result.component(mainAxis)) < destination.valueAt(mainAxis);
				boolean crossOverlap = !((source.valueAt(crossAxis) + source.valueAt(crossAxisSizeIndex)) < destination.valueAt(crossAxis)) && !(source.valueAt(crossAxis) > (destination.valueAt(crossAxis) + destination.valueAt(crossAxisSizeIndex)));
				if (!((movingRight || movingLeft) && crossOverlap)) {
					i += 1;
					continue;
				}
				// the move passes through this object: clamp it and test the same object again
				float distance = destination.valueAt(mainAxis) - source.valueAt(mainAxis);
				result.setComponent(mainAxis, distance);
			}
		}
		if (penetration != null) {
			float value = result.component(mainAxis);
			// Backs the move off by the depth against its own direction: +5 with depth 2 becomes
			// 3, −5 becomes −3, and a zero move stays zero.
			float sign = value > 0 ? 1 : value < 0 ? -1 : 0f;
			result.setComponent(mainAxis, result.component(mainAxis) - sign * penetration.component(penetrationIndex));
			result.setHit(true);
		} else {
			result.setHit(false);
			result.object = null;
		}
		return result;
	}

	/**
	 * Tests the boxes where they stand, with no move, and shares computePenetration's scratch
	 * state.
	 */
	public static boolean collides(Border a, Border b) {
		return computePenetration(a, b, 0, 0) != null;
	}

	/**
	 * Shifts only the world position; the next placeOn discards the shift.
	 */
	public Border translate(float x, float y) {
		realX += x;
		realY += y;
		return this;
	}
}
