/*
 * Narrows the list adapter to a create-then-bind pair: the adapter's shape hooks are sealed and
 * forward to createView and bindView, and the item count is set through setItemCount.
 */
package com.ninja.game.fw.widget;

import org.andengine.entity.shape.RectangularShape;

/**
 * An adapter whose shapes are called views: createView() makes one, bindView() fills it for an
 * item index, and setItemCount() sets how many there are.
 */
public abstract class ViewFactory<T extends RectangularShape> extends ListAdapter<T> {

	protected abstract T createView();

	protected abstract void bindView(T view, int index);

	public void setItemCount(int pCount) {
		setCount(pCount);
	}

	@Override
	protected final T createShape() {
		return createView();
	}

	@Override
	protected final void bindShape(T shape, int index) {
		bindView(shape, index);
	}
}
