/*
 * Holds a list's shapes and a separately set count; getView creates shapes lazily, appending until
 * the requested position exists, and binds the requested one each time it is asked for.
 */
package com.ninja.game.fw.widget;

import java.util.ArrayList;

import org.andengine.entity.shape.RectangularShape;

/**
 * Supplies the shapes of a list. Shapes are created on demand with createShape() and kept for
 * reuse; each shape the list shows is bound to its data index with bindShape(). The list shows
 * getCount() shapes.
 */
public abstract class ListAdapter<T extends RectangularShape> {

	/** Every shape made or inserted so far, in list order. */
	final ArrayList<T> shapes = new ArrayList<T>();
	/**
	 * Independent of the shapes list: lowering it drops no shapes, and raising it creates none
	 * until getView is called.
	 */
	private int count;

	protected abstract T createShape();

	protected abstract void bindShape(T shape, int index);

	public void setCount(int pCount) {
		this.count = pCount;
	}

	public int getCount() {
		return this.count;
	}

	/**
	 * The shapes created so far.
	 */
	public Iterable<T> getItems() {
		return this.shapes;
	}

	/**
	 * Returns the shape for a list position, creating the missing shapes up to it, bound to the
	 * data of that position.
	 */
	public T getView(int position) {
		// With two shapes made, getView(4) creates shapes 2, 3 and 4 but binds only shape 4; the
		// others are bound when their positions are requested.
		while (this.shapes.size() <= position) {
			this.shapes.add(createShape());
		}
		T shape = this.shapes.get(position);
		bindShape(shape, position);
		return shape;
	}
}
