/*
 * Feeds a libGDX Pool with DelayedPlatform instances, returned as TexturedPlatform. newObject
 * forwards to create, so a subclass can change the platform built.
 */
package konoha.ninja.storm.run.scene;

import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.platform.DelayedPlatform;
import konoha.ninja.storm.run.platform.TexturedPlatform;

/**
 * libGDX Pool calls newObject when obtain finds nothing free. This pool makes DelayedPlatform
 * instances.
 */
class DelayedPlatformPool extends Pool {
	final SceneGame owner;
	
	DelayedPlatformPool(SceneGame owner) {
		this.owner = owner;
	}

	@Override
	protected Object newObject() {
		return create();
	}
	
	protected TexturedPlatform create() {
        return new DelayedPlatform();
    }
}
