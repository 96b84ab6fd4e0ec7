/*
 * newObject delegates to createRope, which builds each Rope with its no-argument constructor and
 * can be overridden by a subclass.
 */
package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.platform.Rope;

/**
 * Makes a new Rope whenever the pool is empty.
 */
class RopePool extends Pool<Rope> {
	final RopeManager owner;

	RopePool(RopeManager owner) {
		this.owner = owner;
	}

	@Override
	protected Rope newObject() {
		return createRope();
	}

	protected Rope createRope() {
		return new Rope();
	}
}
