/*
 * Splits a ground strip into one Debris piece per tile so the ground can crumble under an entity.
 * applySpawn sizes the piece list to the event count and lays pieces out at tile spacing. fillFrom
 * trims tiles scrolled off the left and tops the list up. Collisions and triggerNear start pieces
 * falling, and onManagedUpdate advances them. Inactive pieces are the ones still in place, so only
 * they count as solid in collidesWith. A single static pool, made by the first row built, serves
 * every row.
 */
package konoha.ninja.storm.run.entity.ground;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.collision.Border;
import konoha.ninja.storm.run.entity.GameEntity;
import konoha.ninja.storm.run.entity.GameObject;
import konoha.ninja.storm.run.spawn.Event;
import konoha.ninja.storm.run.progress.AnimationLookup;

public class DebrisRow extends GroundStrip {
	private static Pool<Debris> debrisPool;
	private float spacing;
	private Array<Debris> debris;

	public DebrisRow() {
		if (debrisPool == null) {
			debrisPool = new DebrisPool(this);
		}
		debris = new Array<Debris>();
	}

	@Override
	public void applySpawn(Event event) {
		super.applySpawn(event);

		painter.getTiles().bind(debris);
		// Extra pieces are removed from the end, so indices still to be visited are not shifted.
		int current = debris.size, targetCount = (int) event.getCount();

		if (current < targetCount) {
			for (; current < targetCount; ++current) {
				Debris d = debrisPool.obtain();
				d.reset();
				debris.add(d);
			}
		} else if (current > targetCount) {
			for (int i = current - 1; i >= targetCount; --i) {
				Debris removed = debris.removeIndex(i);
				if (removed != null) {
					debrisPool.free(removed.reset());
				}
			}
		}

		// Spacing equals the tile width, so with width 32 the pieces sit at 0, 32, 64.
		spacing = AnimationLookup.forType(getTypeId()).getTileWidth();

		for (int i = 0; i < targetCount; ++i) {
			debris.get(i).reset().setPosition(i * spacing, 0);
		}
	}

	@Override
	public void onCollide(GameEntity other) {
		activateNearest(other, false);
	}

	@Override
	protected void onManagedUpdate(float dt) {
		super.onManagedUpdate(dt);
		int i = 0, size = debris.size;
		while (i < size) {
			debris.get(i).update(dt);
			i++;
		}
	}

	@Override
	public void fillFrom(float offset) {
		AnimationLookup lookup = AnimationLookup.forType(getTypeId());
		float tileWidth = lookup.getTileWidth();
		int wantedCount = (int) Math.ceil(offset / tileWidth);
		// With x at -200 and tile width 64, floor(3.125) - 1 gives 2, so two tiles go and one
		// off-screen tile is kept.
		int skip = ((int) Math.floor(-getX() / tileWidth) - 1);
		if (skip < 0) {
			skip = 0;
		}
		int filledCount = wantedCount - skip;
		setX(getX() + skip * tileWidth);
		frameWidth = filledCount * tileWidth;
		getHelper().set(lookup.getBoundsX(), lookup.getBoundsY(), lookup.getBoundsWidth() * filledCount, lookup.getBoundsHeight());

		// Removal runs from index skip - 1 down to 0, so each removal leaves the lower indices
		// still to be removed in place.
		for (int i = skip - 1; i >= 0; --i)
			debrisPool.free(debris.removeIndex(i).reset());

		int filledCountCurrent = filledCount - debris.size;
		for (int i = 0; i < filledCountCurrent; ++i) {
			debris.add(debrisPool.obtain());
		}
		// Only resting pieces are moved to match the shifted origin; falling ones keep their
		// positions. New pieces from the pool get their reset here.
		for (int i = 0; i < debris.size; ++i) {
			if (!debris.get(i).isActive()) {
				debris.get(i).reset().setPosition(i * spacing, 0);
			}
		}
		painter.layout(this, true, skip);
	}

	public boolean collidesWith(GameObject other) {
		Border otherHelper = other.getHelper();
		Border helper = getHelper();
		// The other object only counts when it is above the row, Y growing downward; it collides
		// when its horizontal span overlaps any piece still in place.
		if (otherHelper.realY < helper.realY) {
			float otherLeft = otherHelper.realX;
			float otherRight = otherLeft + otherHelper.width;
			for (int i = 0, size = debris.size; i < size; ++i) {
				Debris d = debris.get(i);
				float debrisRealX = helper.realX + d.posX;
				if (!d.isActive() && debrisRealX + spacing >= otherLeft && debrisRealX <= otherRight) {
					return true;
				}
			}
		}
		return false;
	}

	public void triggerNear(GameObject other) {
		Border otherHelper = other.getHelper();
		float otherMid = otherHelper.realX + otherHelper.width * 0.5f;
		float reachRight = otherMid + 70.0f;
		float reachLeft = otherMid - 70.0f;
		Border helper = getHelper();
		for (int i = 0, size = debris.size; i < size; ++i) {
			Debris d = debris.get(i);
			if (!d.isActive()) {
				float debrisRealX = helper.realX + d.posX;
				float debrisRealMid = debrisRealX + spacing * 0.5f;
				// Pieces overlapping 70 units either side of the center launch; one 35 from the
				// center gets delay 0.05, one 70 away gets 0.1.
				if (debrisRealX + spacing >= reachLeft && debrisRealX <= reachRight) {
					// pieces farther from the center start later
					float dist = Math.abs(debrisRealMid - otherMid);
					d.launch(0.1f * (dist / 70.0f));
				}
			}
		}
	}

	public void activateNearest(GameObject other, boolean scanBack) {
		// The other's center, relative to the row. With spacing 32 and center at 50, a forward
		// scan skips piece 0 (dif 50), spawns piece 1 (dif 18), and stops at piece 2 (dif -14) if
		// piece 1 is already falling.
		float adjusted = (other.getX() + other.getWidth() * 0.5f) - getX();
		final int start, step;
		int size = debris.size;
		if (scanBack) {
			start = size - 1;
			step = -1;
		} else {
			start = 0;
			step = 1;
		}
		for (int i = 0; i < size; ++i) {
			// Forward this reads index i; backward it reads size - 1 - i.
			Debris d = debris.get((i - start) * step);
			if (!d.isActive()) {
				float dif = (adjusted - d.posX) * step;
				if (dif <= this.spacing && dif >= 0) {
					d.spawn();
					return;
				} else if (dif < 0) {
					return;
				}
			}
		}
	}
}
