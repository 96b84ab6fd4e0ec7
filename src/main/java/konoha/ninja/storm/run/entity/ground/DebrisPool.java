/*
 * Supplies Debris objects to DebrisRow; newObject builds each new one through createDebris, which
 * subclasses can override.
 */
package konoha.ninja.storm.run.entity.ground;

import com.badlogic.gdx.utils.Pool;

class DebrisPool extends Pool<Debris> {
	final DebrisRow owner;

	DebrisPool(DebrisRow owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected Debris newObject() {
		return this.createDebris();
	}

	protected Debris createDebris() {
		return new Debris();
	}
}
