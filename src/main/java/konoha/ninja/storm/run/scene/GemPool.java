package konoha.ninja.storm.run.scene;

import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.a.c.AudioBank;

/**
 * libGDX Pool calls newObject when obtain finds nothing free. It makes AudioBank instances.
 */
class GemPool extends Pool {
	final SceneGame owner;
	
	GemPool(SceneGame owner) {
		this.owner = owner;
	}

	@Override
	protected Object newObject() {
		return create();
	}
	
	protected AudioBank create() {
		return new AudioBank();
	}
}
