/*
 * Adds direct access by position and insertion of ready-made shapes to the ListAdapter shape list
 * that BaseItemList draws from.
 */
package com.ninja.game.fw.widget;

import org.andengine.entity.shape.RectangularShape;

/**
 * The adapter of a BaseItemList: a ListAdapter that also hands out its shapes by position and
 * takes ready-made shapes inserted among them.
 */
public abstract class BaseItemAdapter<T extends RectangularShape> extends ListAdapter<T> {

	/**
	 * The shape at a list position; it must have been created or inserted already.
	 */
	public T get(int position) {
		// Reads the list directly, so unlike getView it neither creates nor binds; a position past
		// the shapes made so far throws IndexOutOfBoundsException.
		return this.shapes.get(position);
	}

	public T getRow(int position) {
		return this.shapes.get(position);
	}

	/**
	 * Puts a ready-made shape at a list position, in place of one the adapter would make; it is
	 * bound to the data of its position like the others.
	 */
	public void insert(int position, T shape) {
		// Later shapes shift one position on and are rebound to their new indices the next time
		// getView reaches them; position may be at most the current size.
		this.shapes.add(position, shape);
	}
}
