package konoha.ninja.storm.run.scene;

import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.entity.enemy.FlappyBird;

/**
 * libGDX Pool calls newObject when obtain finds nothing free. It makes Bullet instances.
 */
class BulletPool extends Pool {
	final SceneGame owner;
	
	BulletPool(SceneGame owner) {
		this.owner = owner;
	}

	@Override
	protected Object newObject() {
		return create();
	}
	
	protected FlappyBird create() {
        return new FlappyBird();
    }
}
