/*
 * A transparent touch rectangle holding a strip of adapter-built items that it lays out one pitch
 * apart around its middle. The state lives in scrollX: touch events change it directly while
 * dragging, and onManagedUpdate changes it each frame while gliding (fling) and then while easing
 * to selectedIndex (settling). layoutItems turns scrollX into the position, scale and visibility
 * of every item. refresh must run after setFactory and after any change to visibleCount or
 * padding.
 */
package konoha.ninja.storm.run.hud;

import android.content.Context;

import com.ninja.game.fw.widget.ListAdapter;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import java.util.ArrayList;

/**
 * A horizontal strip of items, one per slot, of which {@link #visibleCount} fit its width; the
 * selected item sits in the middle, drawn {@link #selectedScale} times bigger. The items come
 * from a factory (an adapter), which makes and binds one per index.
 * <p>
 * Dragging pages through the items; let go, the strip glides on and comes to rest on the nearest
 * item. A tap on an item, or coming to rest on another item, picks it: {@link #addItem} is called
 * with it.
 */
public class Carousel<T extends RectangularShape> extends Rectangle {

	/** Distance a touch has to move before it drags the strip. */
	private static final float DRAG_SLOP = 10f;
	/** Share of its speed a gliding strip loses per second. */
	private static final float FRICTION = 4f;
	/** Below this speed a gliding strip settles on the nearest item. */
	private static final float MIN_FLING = 50f;
	/** Share of the remaining distance covered per second while settling. */
	private static final float SETTLE_RATE = 10f;

	/** The item in the middle. */
	protected int selectedIndex;
	/** Scroll position: the distance the strip has moved left, and the items' height offset. */
	protected float scrollX;
	protected float scrollY;
	/** Speed the strip glides at after a drag, per second (positive: to the left). */
	protected float fling;
	/** Items that fit the width. */
	protected int visibleCount;
	/** The first item that can be selected. */
	protected int minIndex;
	/** Scale of the item in the middle. */
	protected float selectedScale;
	/** Space between the slots. */
	protected float padding;

	/**
	 * Parent of all items; layoutItems positions each item inside it, and the strip itself is
	 * never moved.
	 */
	private final Entity strip = new Entity();
	private final ArrayList<T> items = new ArrayList<T>();
	private ListAdapter<? extends T> factory;

	/**
	 * tracking: a touch went down on the strip and has not ended; dragging: that touch has moved
	 * past the slop; settling: easing toward the selected index.
	 */
	private boolean tracking;
	private boolean dragging;
	private boolean settling;
	private float downX;
	private float lastX;
	/**
	 * Negated distance of the last drag move, which later becomes the fling speed.
	 */
	private float velocity;

	public Carousel(float width, float height, VertexBufferObjectManager vertexBufferObjectManager) {
		super(0, 0, width, height, vertexBufferObjectManager);
		// Only the rectangle itself is made transparent; it still works as the touch area.
		setAlpha(0f);
		attachChild(this.strip);
		resetState();
	}

	/** Back to the start: first item selected, nothing moving. */
	public void resetState() {
		this.selectedIndex = 0;
		this.scrollX = 0;
		this.scrollY = 0;
		this.fling = 0;
		this.visibleCount = 3;
		this.minIndex = 0;
		this.selectedScale = 1f;
		this.padding = 0;
	}

	/** Registers the strip as a touch area of the scene so it can be dragged and tapped. */
	public void setScene(Scene scene) {
		scene.registerTouchArea(this);
	}

	/** The strip needs no context. */
	public void setContext(Context context) {
	}

	public void setFactory(ListAdapter<? extends T> factory) {
		this.factory = factory;
	}

	/** Makes and binds the factory's items and lays them out around the selected one. */
	public void refresh() {
		// Without a factory the strip is emptied.
		final int count = this.factory == null ? 0 : this.factory.getCount();
		for (T item : this.items)
			item.detachSelf();
		this.items.clear();
		for (int i = 0; i < count; i++) {
			T item = this.factory.getView(i);
			// Detached first because the factory may return an item that still has a parent.
			item.detachSelf();
			this.strip.attachChild(item);
			this.items.add(item);
		}
		// The selection is clamped into [minIndex, max] after the item count changes, and scrollX
		// then jumps so the selected item sits centred.
		if (this.selectedIndex > getMaxIndex())
			this.selectedIndex = getMaxIndex();
		if (this.selectedIndex < this.minIndex)
			this.selectedIndex = this.minIndex;
		this.scrollX = this.selectedIndex * getPitch();
		layoutItems();
	}

	/** Puts the item with the given index in the middle, gliding there or at once. */
	public void selectIndex(int index, boolean animate) {
		this.selectedIndex = clampIndex(index);
		this.fling = 0;
		if (animate) {
			this.settling = true;
		} else {
			this.settling = false;
			// scrollX = index × pitch is the position at which that item's slot lies in the
			// middle.
			this.scrollX = this.selectedIndex * getPitch();
			layoutItems();
		}
	}

	/**
	 * An item was picked, by a tap or by coming to rest on it (x and y: where, in scene
	 * coordinates): it glides to the middle.
	 */
	protected void addItem(float x, float y, int index, T item) {
		selectIndex(index, true);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		final float x = pSceneTouchEvent.getX();
		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			this.tracking = true;
			this.dragging = false;
			// A new touch stops any glide or settle in progress.
			this.settling = false;
			this.fling = 0;
			this.velocity = 0;
			this.downX = x;
			this.lastX = x;
			return true;
		case TouchEvent.ACTION_MOVE:
			if (!this.tracking)
				return false;
			// Movements within 10 px of the press stay a tap.
			if (!this.dragging && Math.abs(x - this.downX) > DRAG_SLOP)
				this.dragging = true;
			if (this.dragging) {
				float dx = x - this.lastX;
				// A finger moving right gives a positive dx and a smaller scrollX, so the items
				// follow the finger right.
				this.scrollX = clampScroll(this.scrollX - dx);
				this.velocity = -dx;
				layoutItems();
			}
			this.lastX = x;
			return true;
		case TouchEvent.ACTION_UP:
			if (!this.tracking)
				return false;
			this.tracking = false;
			if (this.dragging) {
				this.dragging = false;
				// The last move's distance, taken as covered in a frame of 1/30 s
				this.fling = this.velocity * 30f;
				if (Math.abs(this.fling) < MIN_FLING)
					settle();
			} else {
				// Converts the tap to a slot index; for example, with a width of 300, 3 visible
				// and no padding (pitch 100), at scrollX 200 a tap at local x 250 gives (250 - 150
				// + 200) / 100 = 3.
				int index = Math.round((pTouchAreaLocalX - getWidth() * 0.5f + this.scrollX) / getPitch());
				if (index >= this.minIndex && index <= getMaxIndex())
					addItem(x, pSceneTouchEvent.getY(), index, this.items.get(index));
			}
			return true;
		// Any other action, such as a cancel, ends the touch and settles on the nearest item.
		default:
			this.tracking = false;
			this.dragging = false;
			settle();
			return true;
		}
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// No motion is applied while a finger is down or the strip is empty.
		if (this.tracking || this.items.isEmpty())
			return;
		if (this.fling != 0) {
			this.scrollX = clampScroll(this.scrollX + this.fling * pSecondsElapsed);
			// The share is capped at 1 so a long frame stops the fling instead of reversing it; at
			// 60 fps the speed drops by about 6.7% per frame.
			this.fling -= this.fling * Math.min(1f, FRICTION * pSecondsElapsed);
			if (Math.abs(this.fling) < MIN_FLING)
				settle();
			layoutItems();
		} else if (this.settling) {
			float target = this.selectedIndex * getPitch();
			// Covers a share of the remaining distance each frame; for example, 100 px away at
			// 1/60 s moves about 16.7 px.
			float step = (target - this.scrollX) * Math.min(1f, SETTLE_RATE * pSecondsElapsed);
			// Snaps once less than half a pixel would remain, so the easing ends.
			if (Math.abs(target - this.scrollX - step) < 0.5f) {
				this.scrollX = target;
				this.settling = false;
			} else {
				this.scrollX += step;
			}
			layoutItems();
		}
	}

	/** Stops gliding and settles on the item nearest the middle, picking it if it is another one. */
	private void settle() {
		this.fling = 0;
		// The nearest slot is found by rounding; for example, scrollX 260 with pitch 100 gives
		// index 3.
		int index = clampIndex(Math.round(this.scrollX / getPitch()));
		if (index != this.selectedIndex && !this.items.isEmpty()) {
			T item = this.items.get(index);
			float[] center = item.getSceneCenterCoordinates();
			// addItem runs before selectedIndex is assigned below, so an override can still
			// compare against the old selection.
			addItem(center[0], center[1], index, item);
		}
		this.selectedIndex = index;
		this.settling = true;
	}

	/** Places each item in its slot, centred, the ones nearer the middle bigger. */
	private void layoutItems() {
		final float pitch = getPitch();
		final float middle = getWidth() * 0.5f;
		for (int i = 0; i < this.items.size(); i++) {
			T item = this.items.get(i);
			float offset = i * pitch - this.scrollX;
			// nearness is 1 at the middle and falls to 0 one pitch away; for example, with
			// selectedScale 1.5, an item half a pitch off-centre gets scale 1.25.
			float nearness = Math.max(0f, 1f - Math.abs(offset) / pitch);
			float scale = 1f + (this.selectedScale - 1f) * nearness;
			item.setScaleCenter(item.getWidth() * 0.5f, item.getHeight() * 0.5f);
			item.setScale(scale);
			item.setPosition(middle + offset - item.getWidth() * 0.5f,
					(getHeight() - item.getHeight()) * 0.5f + this.scrollY);
			// Items more than half a pitch beyond either edge are hidden.
			item.setVisible(Math.abs(offset) <= middle + pitch * 0.5f);
		}
	}

	private float getPitch() {
		// For example, a width of 300, 3 visible and 10 padding give a pitch of 110; the max(1, …)
		// guards a visibleCount of 0.
		return getWidth() / Math.max(1, this.visibleCount) + this.padding;
	}

	private int getMaxIndex() {
		// Never below minIndex, even with no items.
		return Math.max(this.minIndex, this.items.size() - 1);
	}

	private int clampIndex(int index) {
		return Math.max(this.minIndex, Math.min(getMaxIndex(), index));
	}

	private float clampScroll(float scroll) {
		// Keeps scrolling within the slots of the first and last selectable items.
		return Math.max(this.minIndex * getPitch(), Math.min(getMaxIndex() * getPitch(), scroll));
	}
}
