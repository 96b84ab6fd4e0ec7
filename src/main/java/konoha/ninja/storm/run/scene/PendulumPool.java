/*
 * Supplies Pendulum platforms to a libGDX Pool. newObject delegates to create, which is typed as
 * TexturedPlatform, so a subclass can return another platform kind.
 */
package konoha.ninja.storm.run.scene;

import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.platform.Pendulum;
import konoha.ninja.storm.run.platform.TexturedPlatform;

/**
 * libGDX Pool calls newObject when obtain finds nothing free. This pool makes Pendulum instances.
 */
class PendulumPool extends Pool {
	final SceneGame owner;
	
	PendulumPool(SceneGame owner) {
		this.owner = owner;
	}

	@Override
	protected Object newObject() {
		return create();
	}
	
	protected TexturedPlatform create() {
        return new Pendulum();
    }
}
