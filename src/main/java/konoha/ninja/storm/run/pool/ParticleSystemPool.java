/*
 * Singleton libGDX pool of particle sprites that also tracks which sprites are in use. obtain and
 * free are redirected to obtainParticle and releaseParticle, which show or hide a sprite and keep
 * the active list in step; releaseAll returns every sprite at once. init must run before
 * getInstance, and new sprites are attached to the parent passed to init.
 */
package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.TextureLoader;

import org.andengine.entity.IEntity;

import konoha.ninja.storm.run.sprite.ParticleSprite;

public class ParticleSystemPool extends Pool<ParticleSprite> {

	private Array<ParticleSprite> active;
	private static ParticleSystemPool instance;
	private IEntity parent;

	@Override
	public void free(ParticleSprite particle) {
		releaseParticle(particle);
	}

	@Override
	protected ParticleSprite newObject() {
		return createParticle();
	}

	@Override
	public ParticleSprite obtain() {
		return obtainParticle();
	}

	private ParticleSystemPool(IEntity parent) {
		this.parent = parent;
		active = new Array<ParticleSprite>();
	}

	public static void init(IEntity parent) {
		instance = new ParticleSystemPool(parent);
	}

	public static ParticleSystemPool getInstance() {
		return instance;
	}

	public Array<ParticleSprite> getActive() {
		return active;
	}

	protected ParticleSprite createParticle() {
		ParticleSprite entity = new ParticleSprite(TextureLoader.getRegions("p_particles").get(0), RGame.vbo);
		// With a null parent, sprites are created but never attached.
		if (parent != null) {
			parent.attachChild(entity);
		}
		return entity;
	}

	public ParticleSprite obtainParticle() {
		// super.obtain is required because obtain is overridden to land here and would recurse; it
		// calls newObject when nothing is free.
		ParticleSprite particle = super.obtain();
		particle.setVisible(true);
		active.add(particle);
		return particle;
	}

	public void releaseParticle(ParticleSprite particle) {
		particle.setVisible(false);
		// Removal is by identity: a particle not in the active list, for example one freed twice,
		// is only hidden and is not pooled again.
		boolean removed = active.removeValue(particle, true);
		if (removed) {
			// park off-screen while pooled
			particle.setPosition(-500, -500);
			super.free(particle);
		}
	}

	public void releaseAll() {
		// Iterates from the end so removeIndex does not shift entries not yet visited.
		for (int j = active.size - 1; j >= 0; j -= 1) {
			ParticleSprite particle = active.removeIndex(j);
			particle.setPosition(-500, -500);
			super.free(particle);
		}
	}
}
