/*
 * libGDX pool that creates red particle sprites for an EntityPool from particles_red.png, marks
 * each with kind 5 and attaches it to the given parent at creation; sprites taken again from the
 * pool are not attached again.
 */
package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Pool;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.TextureLoader;

import org.andengine.entity.IEntity;

import konoha.ninja.storm.run.sprite.ParticleSprite;

class RedParticlePool extends Pool<ParticleSprite> {
	final EntityPool owner;
	private final IEntity parent;

	RedParticlePool(EntityPool owner, final IEntity parent) {
		this.owner = owner;
		this.parent = parent;
	}

	@Override
	protected ParticleSprite newObject() {
		return createParticle();
	}

	protected ParticleSprite createParticle() {
		ParticleSprite sprite = new ParticleSprite(TextureLoader.getRegion("particles_red.png"), RGame.vbo);
		sprite.setKind(5);
		parent.attachChild(sprite);
		return sprite;
	}
}
