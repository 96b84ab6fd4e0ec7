/*
 * Extends ScrollList with a column setting, a tap callback under its own name, and scrolling by
 * code, either at once or eased over frames. scrollTo records a clamped target, onManagedUpdate
 * moves the content towards it each frame, and a touch-down or stop() cancels it; the scrolling
 * flag is the only link between them.
 */
package com.ninja.game.fw.widget;

import org.andengine.entity.IEntity;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The item list of the shop screens: a ScrollList whose layout fields are set in initDefaults()
 * (columns per row, plus the inherited paddings and spacings) and which reports each tap on an
 * item through onItemAdded(x, y, index, item), x and y in scene coordinates. It can also be
 * scrolled to a content offset.
 */
public class BaseItemList<T extends RectangularShape> extends ScrollList<T> {

	/** Speed of an animated scroll: the share of the remaining distance covered per second. */
	private static final float SCROLL_RATE = 8f;

	protected int columns;
	protected int maxItems;
	protected int visibleRows;

	private boolean scrolling;
	private float scrollTarget;

	public BaseItemList(float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pWidth, pHeight, pVertexBufferObjectManager);
	}

	@Override
	public final void initLayout() {
		// This runs from the ScrollList constructor, before this class's and any subclass's field
		// initializers and constructor bodies, so initDefaults should only set fields, and a
		// subclass field with its own initializer would overwrite what initDefaults set.
		this.columns = 1;
		initDefaults();
		// Copied into columnCount, which is what refresh reads; left at 1, the list has a single
		// column.
		this.columnCount = this.columns;
	}

	/**
	 * Sets the layout fields; called once from the constructor.
	 */
	public void initDefaults() {
	}

	/**
	 * Told when a tap ends on an item.
	 */
	protected void onItemAdded(float x, float y, int index, T item) {
	}

	@Override
	void onItemTapped(float x, float y, int index, T item) {
		onItemAdded(x, y, index, item);
	}

	/**
	 * Builds, binds and places the items for the adapter's current count.
	 */
	public void relayout() {
		refresh();
	}

	/**
	 * The entity the items sit on; its y is the scroll offset.
	 */
	public IEntity getContent() {
		return this.content;
	}

	/**
	 * Moves the content to the given offset (kept within bounds), at once or gradually.
	 */
	public void scrollTo(float offset, boolean animate) {
		// The target is clamped against the shapes shown now and is not clamped again if they
		// change before it is reached.
		final float target = clampScroll(offset);
		if (animate) {
			this.scrollTarget = target;
			this.scrolling = true;
		} else {
			this.scrolling = false;
			this.content.setY(target);
		}
	}

	/**
	 * Ends a gradual scroll where it is.
	 */
	public void stop() {
		this.scrolling = false;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			// A finger going down takes over from an eased scroll, so the drag and the easing
			// never move the content together.
			this.scrolling = false;
		}
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (this.scrolling) {
			final float y = this.content.getY();
			// Each frame covers SCROLL_RATE times the elapsed seconds of the remaining distance:
			// at 60 fps that is 8/60, about 13 of 100 pixels; the min stops a long frame of 0.125
			// s or more from overshooting.
			final float step = (this.scrollTarget - y) * Math.min(1f, SCROLL_RATE * pSecondsElapsed);
			// Snaps to the target once less than half a pixel would remain, so the easing ends
			// instead of approaching forever.
			if (Math.abs(this.scrollTarget - y - step) < 0.5f) {
				this.content.setY(this.scrollTarget);
				this.scrolling = false;
			} else {
				this.content.setY(y + step);
			}
		}
	}
}
