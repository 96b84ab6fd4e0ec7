/*
 * newObject delegates to createPlatform, so a subclass overrides that single method to change what
 * the pool builds.
 */
package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.platform.TexturedPlatform;

/**
 * Supplies new TexturedPlatform objects when the pool is empty.
 */
class PassableObstaclePool extends Pool<TexturedPlatform> {
	@Override
	protected TexturedPlatform newObject() {
		return createPlatform();
	}

	protected TexturedPlatform createPlatform() {
		return new TexturedPlatform();
	}
}
