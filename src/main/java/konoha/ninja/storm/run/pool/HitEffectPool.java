package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.platform.TexturedPlatform;

/**
 * Supplies new TexturedPlatform objects when the pool is empty.
 */
class HitEffectPool extends Pool<TexturedPlatform> {
	@Override
	protected TexturedPlatform newObject() {
		return createEffect();
	}

	protected TexturedPlatform createEffect() {
		return new TexturedPlatform();
	}
}
