/*
 * Feeds a libGDX Pool with DebrisRow instances, returned as the GroundStrip type. newObject
 * forwards to create, so a subclass can replace what gets built.
 */
package konoha.ninja.storm.run.scene;

import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.entity.ground.DebrisRow;
import konoha.ninja.storm.run.entity.ground.GroundStrip;

/**
 * libGDX Pool calls newObject when obtain finds nothing free. This pool makes DebrisRow instances.
 */
class DebrisRowPool extends Pool {
	final SceneGame owner;
	
	DebrisRowPool(SceneGame owner) {
		this.owner = owner;
	}

	@Override
	protected Object newObject() {
		return create();
	}
	
	protected GroundStrip create() {
        return new DebrisRow();
    }
}
