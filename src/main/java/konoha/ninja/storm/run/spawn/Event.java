/*
 * Holds one map-chunk object, built only through create, with getters that derive its layout from
 * AnimationLookup: a width from the left-to-right span or the lookup width, a scale from the
 * lookup width to that span, a tile count and an animation phase taken from the left edge. After
 * create, only amount can be changed.
 */
package konoha.ninja.storm.run.spawn;

import konoha.ninja.storm.run.progress.AnimationLookup;

/**
 * One object of a map chunk, as data/map.txt gives it. x runs from the chunk's start; y is the top
 * edge measured from the bottom of the camera, growing downward, so objects on screen have a
 * negative top (a top of -100 puts the object's top edge 100 px above the bottom).
 * <p>
 * The kind is a Level id (the pools are picked by it); the type id is the AnimationLookup entry
 * (sizes and textures). An object spans left to right: its width is scaled to that span, or kept
 * when right is not past left. chance is the chance in percent that the object is laid (the map
 * loader turns 0 into 100). For coins the amount is the coin's value.
 */
public class Event {
	private int typeId;
	private int kindId;
	private float left;
	private float top;
	private float right;
	private float chance;
	private float amount;

	/**
	 * Private, so instances come only from create.
	 */
	private Event() {
	}

	public static Event create(int typeId, int kindId, float left, float top, float right, float bottom, float chance, float amount) {
		Event event = new Event();
		event.typeId = typeId;
		event.kindId = kindId;
		event.left = left;
		event.top = top;
		event.right = right;
		event.chance = chance;
		event.amount = amount;
		return event;
	}

	/** @return the Level id of the object */
	public int getType() {
		return kindId;
	}

	/** @return the Level id of the object */
	public int getKindId() {
		return kindId;
	}

	/** @return the AnimationLookup type id */
	public int getTypeId() {
		return typeId;
	}

	public float getLeft() {
		return left;
	}

	public float getRight() {
		return right;
	}

	/** @return the chance in percent that the object is laid */
	public float getChance() {
		return chance;
	}

	public float getAmount() {
		return amount;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	/** An event keeps no coin value: the map object counts the coins. */
	public void setCoinValue(int coinValue) {
	}

	/** @return the object's width: the span from left to right, else the lookup width */
	public float getWidth() {
		// For example, left 100 and right 340 give 240. A right of 100 or less falls back to the
		// lookup width.
		if (right > left) {
			return right - left;
		}
		return AnimationLookup.forType(typeId).getWidth();
	}

	/** @return the factor from the lookup width to the object's width, 1 without a span */
	public float getScale() {
		float width = AnimationLookup.forType(typeId).getWidth();
		// A lookup width of 96 with a span of 240 gives 2.5. A lookup width of zero or less
		// returns 1 instead of dividing by it.
		if (right > left && width > 0) {
			return (right - left) / width;
		}
		return 1;
	}

	/** @return the top edge relative to the camera height */
	public float getOffsetY() {
		return top;
	}

	/**
	 * @return an animation phase that grows by one every 30 px along the chunk, so a row of coins
	 *         turns one after another
	 */
	public int getOffset() {
		// A left of 95 gives phase 3. abs makes a negative left count like its positive value.
		return (int) (Math.abs(left) / 30f);
	}

	/** @return the number of tiles the object's width takes, at least 1 */
	public int getCount() {
		float tile = AnimationLookup.forType(typeId).getTileWidth();
		// For example, a width of 240 with 64-px tiles gives ceil(3.75) = 4. A tile width of zero
		// or less gives 1, and a zero width is raised to 1.
		int count = tile > 0 ? (int) Math.ceil(getWidth() / tile) : 1;
		return count < 1 ? 1 : count;
	}
}
