/*
 * libGDX pool that builds blue particle sprites for an EntityPool, marks each with kind 4 and
 * attaches it to the parent entity when it is created; sprites reused from the pool are not
 * attached again.
 */
package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Pool;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.TextureLoader;

import org.andengine.entity.IEntity;

import konoha.ninja.storm.run.sprite.ParticleSprite;

class BlueParticlePool extends Pool<ParticleSprite> {
	final EntityPool owner;
	private final IEntity parent;

	BlueParticlePool(EntityPool owner, final IEntity parent) {
		this.owner = owner;
		this.parent = parent;
	}

	@Override
	protected ParticleSprite newObject() {
		return createParticle();
	}

	protected ParticleSprite createParticle() {
		// alternates between the two blue textures
		ParticleSprite sprite = new ParticleSprite(TextureLoader.getRegion("particles_blue" + (owner.sparkCounter % 2) + ".png"), RGame.vbo);
		owner.sparkCounter += 1;
		sprite.setKind(4);
		parent.attachChild(sprite);
		return sprite;
	}
}
