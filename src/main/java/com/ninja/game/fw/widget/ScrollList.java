/*
 * Lays out and scrolls a grid of adapter shapes on a content entity inside an invisible rectangle.
 * refresh asks the adapter for each shape up to its count, attaches it to content, places it row
 * by row and detaches shapes no longer shown; clampScroll then bounds the content's y against the
 * lowest shown shape. onAreaTouched runs a small state machine over tracking and dragging that
 * moves content only after the finger passes DRAG_SLOP, and reports a tap on the shape under the
 * finger only when no drag happened. Without setAdapter refresh shows nothing, and without
 * setScene no touches arrive.
 */
package com.ninja.game.fw.widget;

import java.util.ArrayList;

import android.content.Context;

import com.ninja.game.fw.util.SpriteFactory;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A vertically scrolling grid of the shapes an adapter supplies. The list itself is an invisible
 * rectangle of the given size; its shapes sit on a content entity that a drag moves up and down
 * within bounds. Touches that are not drags are left to the shapes' own touch areas.
 * <p>
 * Subclasses set the protected layout fields in initLayout(), which the constructor calls. Shapes
 * are placed left to right, up to columnCount per row and as many as fit the width, rows
 * spacingY apart, starting paddingLeft, paddingTop into the content; paddingBottom is kept below
 * the last row.
 */
public class ScrollList<T extends RectangularShape> extends Rectangle {

	/** Distance a touch has to move before it scrolls the list. */
	private static final float DRAG_SLOP = 10f;

	protected int columnCount;
	protected int preloadCount;
	protected int scrollStep;
	protected int paddingLeft;
	protected int paddingTop;
	protected int paddingBottom;
	protected int spacingX;
	protected int spacingY;

	/**
	 * Its y is the scroll position: 0 at the top, negative as the list scrolls further down.
	 */
	final Entity content = new Entity();
	/** The shapes on the content, in list order. */
	final ArrayList<T> shownItems = new ArrayList<T>();
	private ListAdapter<T> adapter;
	private boolean tracking;
	private boolean dragging;
	private float downY;
	private float lastY;

	public ScrollList(float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0, pWidth, pHeight, pVertexBufferObjectManager);
		// Alpha 0 hides the rectangle while it still serves as the touch area.
		setAlpha(0f);
		this.columnCount = 1;
		// Called before content is attached and before any subclass constructor body runs, so
		// overrides may only set layout fields.
		initLayout();
		attachChild(this.content);
	}

	/**
	 * Sets the layout fields; called once from the constructor.
	 */
	public void initLayout() {
	}

	/**
	 * Places one shape at its computed position in the content.
	 */
	protected void layoutItem(float x, float y, int index, T item) {
		item.setPosition(x, y);
	}

	public void setAdapter(ListAdapter<T> pAdapter) {
		this.adapter = pAdapter;
	}

	/** The list needs no context. */
	public void setContext(Context pContext) {
	}

	/**
	 * Registers the list as a touch area of the scene so it can be dragged.
	 */
	public void setScene(Scene scene) {
		scene.registerTouchArea(this);
	}

	/**
	 * Shows the adapter's current count of shapes, each bound to its data, and lays them out.
	 * Shapes past the count leave the list but stay with the adapter.
	 */
	public void refresh() {
		final int count = this.adapter == null ? 0 : this.adapter.getCount();
		// A columnCount below 1 is treated as one column.
		final int columns = Math.max(1, this.columnCount);
		// The shapes shown before are kept so that those left out of the new layout can be
		// detached afterwards.
		final ArrayList<T> previous = new ArrayList<T>(this.shownItems);
		this.shownItems.clear();
		float x = this.paddingLeft;
		float y = this.paddingTop;
		float rowHeight = 0;
		int column = 0;
		for (int i = 0; i < count; i++) {
			T item = this.adapter.getView(i);
			SpriteFactory.attachTo(item, this.content);
			// The first shape of a row is always placed even if too wide; otherwise a row breaks
			// on the column limit or width. Width 300, paddingLeft 10, spacingX 10, shapes 100
			// wide: x 10 and 120 fit, but 230 + 100 > 300 moves the third shape to the next row.
			if (column > 0 && (column >= columns || x + item.getWidth() > getWidth())) {
				x = this.paddingLeft;
				y += rowHeight + this.spacingY;
				rowHeight = 0;
				column = 0;
			}
			layoutItem(x, y, i, item);
			this.shownItems.add(item);
			x += item.getWidth() + this.spacingX;
			rowHeight = Math.max(rowHeight, item.getHeight());
			column += 1;
		}
		// Shapes still shown after this refresh stay attached; only the rest are detached.
		for (T item : previous) {
			if (!this.shownItems.contains(item)) {
				item.detachSelf();
			}
		}
		// Clamped again because the content may now be shorter, for example after the count drops.
		this.content.setY(clampScroll(this.content.getY()));
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// While the list is not shown, any half-finished gesture is dropped and the touch is not
		// consumed.
		if (!SpriteFactory.isShown(this)) {
			this.tracking = false;
			this.dragging = false;
			return false;
		}
		final float touchY = pSceneTouchEvent.getY();
		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			this.tracking = true;
			this.dragging = false;
			this.downY = touchY;
			this.lastY = touchY;
			// Returning false lets the down reach the shapes' own touch areas as well.
			return false;
		case TouchEvent.ACTION_MOVE:
			// A move with no down seen here, such as one that began outside the list, starts
			// tracking from this point instead of scrolling.
			if (!this.tracking) {
				this.tracking = true;
				this.dragging = false;
				this.downY = touchY;
				this.lastY = touchY;
				return false;
			}
			// Slop is measured from the down point; once it is passed, only the step since lastY
			// is applied, so the content does not jump by the slop distance.
			if (!this.dragging && Math.abs(touchY - this.downY) > DRAG_SLOP) {
				this.dragging = true;
			}
			if (this.dragging) {
				this.content.setY(clampScroll(this.content.getY() + touchY - this.lastY));
			}
			this.lastY = touchY;
			// Moves are consumed only while dragging, so small movements stay available to the
			// shapes.
			return this.dragging;
		case TouchEvent.ACTION_UP:
			// A down then up with no more than 10 pixels of vertical movement counts as a tap.
			final boolean tapped = this.tracking && !this.dragging;
			final boolean dragged = this.dragging;
			this.tracking = false;
			this.dragging = false;
			if (tapped) {
				final float touchX = pSceneTouchEvent.getX();
				for (int i = 0; i < this.shownItems.size(); i++) {
					T item = this.shownItems.get(i);
					// Hit-testing uses scene coordinates and skips invisible shapes; only the
					// first shape in list order that contains the point is reported.
					if (item.isVisible() && item.contains(touchX, touchY)) {
						onItemTapped(touchX, touchY, i, item);
						break;
					}
				}
			}
			// The up that ends a drag is consumed, so a shape under the finger does not act on it.
			return dragged;
		default:
			// Any other action, such as a cancel, ends the gesture without a tap.
			this.tracking = false;
			this.dragging = false;
			return false;
		}
	}

	/**
	 * A tap (no drag) ended on a shown shape; x and y are scene coordinates.
	 */
	void onItemTapped(float x, float y, int index, T item) {
	}

	/**
	 * Limits a content offset so the content never leaves a gap at the top, nor at the bottom when
	 * it is taller than the list.
	 */
	float clampScroll(float offset) {
		// Starting at paddingTop gives an empty list a defined bottom.
		float bottom = this.paddingTop;
		for (T item : this.shownItems) {
			bottom = Math.max(bottom, item.getY() + item.getHeight());
		}
		// List height 400, lowest shape bottom 900, paddingBottom 20 give min -520, so -600
		// becomes -520 and 50 becomes 0; content shorter than the list gives min 0 and cannot
		// scroll.
		final float min = Math.min(0, getHeight() - (bottom + this.paddingBottom));
		return Math.max(min, Math.min(0, offset));
	}
}
