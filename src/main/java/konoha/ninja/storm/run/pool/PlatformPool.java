/*
 * newObject delegates to createPlatform, which builds each GroundStrip with its no-argument
 * constructor; a subclass can override createPlatform to build something else.
 */
package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.entity.ground.GroundStrip;

/**
 * Creates GroundStrip objects; owner is not used when creating them.
 */
class PlatformPool extends Pool<GroundStrip> {
	final PlatformManager owner;
	PlatformPool(PlatformManager owner) {
		this.owner = owner;
	}

	@Override
	protected GroundStrip newObject() {
		return createPlatform();
	}

	protected GroundStrip createPlatform() {
		return new GroundStrip();
	}
}
