/*
 * A ground strip built from whole tiles of its type's animation. applySpawn resets both painter
 * edges, sets dead unless the event is a solid platform, and lays out the painter. fillTo and
 * fillFrom resize the width and collision bounds to a whole number of tiles, then lay out again.
 * Both size the bounds as one tile's bounds width times the tile count.
 */
package konoha.ninja.storm.run.entity.ground;

import konoha.ninja.storm.run.entity.GameEntity;
import konoha.ninja.storm.run.panda.Painter;
import konoha.ninja.storm.run.panda.Typed;
import konoha.ninja.storm.run.spawn.Event;
import konoha.ninja.storm.run.progress.AnimationLookup;
import konoha.ninja.storm.run.progress.Level;

public class GroundStrip extends GameEntity {
	public static final int MODE_NONE = 2, MODE_BOTTOM = 1, MODE_TOP = 0, MODE_ALL = -1;
	protected Painter painter = new Painter();

	public void setState(int mode) {
		// Subclasses that override getTyped must still return a Painter, or this cast fails.
		Painter r = (Painter) getTyped();
		// MODE_ALL turns both edges on, MODE_TOP and MODE_BOTTOM turn off only that edge,
		// MODE_NONE turns both off; any other value changes nothing.
		switch (mode) {
		case MODE_ALL:
			r.setTopEdge(true);
			r.setBottomEdge(true);
			break;
		case MODE_TOP:
			r.setTopEdge(false);
			break;
		case MODE_BOTTOM:
			r.setBottomEdge(false);
			break;
		case MODE_NONE:
			r.setTopEdge(false);
			r.setBottomEdge(false);
			break;
		}
	}

	@Override
	public Typed getTyped() {
		return painter;
	}

	@Override
	public boolean isOffScreenLeft(float toX) {
		// A strip 256 wide counts as off screen once x is below -320.
		return toX < -getWidth() - 64f;
	}

	@Override
	public void applySpawn(Event event) {
		super.applySpawn(event);
		setState(MODE_ALL);
		if (event.getType() == Level.PLATFORM_SOLID.getType()) {
			setDead(false);
		} else {
			setDead(true);
		}
		painter.layout(this, false, 0);
	}

	public boolean isEndBeyond(float x) {
		return (getX() + getWidth()) > x;
	}

	public float fillTo(float x) {
		AnimationLookup lookup = AnimationLookup.forType(getTypeId());
		float tileWidth = lookup.getTileWidth();
		// Rounds up to whole tiles: x at 100, target 300 and tile width 64 give 4 tiles, width
		// 256, and a returned overshoot of 56.
		int wantedCount = (int) Math.ceil((x - getX()) / tileWidth);
		frameWidth = tileWidth * wantedCount;
		getHelper().set(lookup.getBoundsX(), lookup.getBoundsY(), lookup.getBoundsWidth() * wantedCount, lookup.getBoundsHeight());
		painter.layout(this, true, 0);
		return getX() + frameWidth - x;
	}

	public void fillFrom(float offset) {
		AnimationLookup lookup = AnimationLookup.forType(getTypeId());
		float tileWidth = lookup.getTileWidth();
		int wantedCount = (int) Math.ceil(offset / tileWidth);
		// tiles already scrolled past the left edge are dropped
		int skip = ((int) Math.floor(-getX() / tileWidth) - 1);
		if (skip < 0)
			skip = 0;
		int filledCount = wantedCount - skip;
		setX(getX() + skip * tileWidth);
		frameWidth = tileWidth * filledCount;
		getHelper().set(lookup.getBoundsX(), lookup.getBoundsY(), lookup.getBoundsWidth() * filledCount, lookup.getBoundsHeight());
		painter.layout(this, true, skip);
	}
}
