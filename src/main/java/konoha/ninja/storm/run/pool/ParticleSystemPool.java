package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.resource.TextureLoader;

import org.andengine.entity.IEntity;

import konoha.ninja.storm.run.sprite.ParticleEntity;

/**
 * Also tracks active particles. obtain and free are overridden so that callers using the plain
 * Pool methods keep active in step.
 */
public class ParticleSystemPool extends Pool<ParticleEntity> {

	private Array<ParticleEntity> active;
	private static ParticleSystemPool instance;
	private IEntity parent;

	@Override
	public void free(ParticleEntity particle) {
		releaseParticle(particle);
	}

	@Override
	protected ParticleEntity newObject() {
		return createParticle();
	}

	@Override
	public ParticleEntity obtain() {
		return obtainParticle();
	}

	private ParticleSystemPool(IEntity parent) {
		this.parent = parent;
		active = new Array<ParticleEntity>();
	}

	/**
	 * Must run before getInstance. With a null parent, new particles are not attached anywhere.
	 */
	public static void init(IEntity parent) {
		instance = new ParticleSystemPool(parent);
	}

	public static ParticleSystemPool getInstance() {
		return instance;
	}

	public Array<ParticleEntity> getActive() {
		return active;
	}

	protected ParticleEntity createParticle() {
		// Every particle uses the first region of "p_particles".
		ParticleEntity entity = new ParticleEntity(TextureLoader.getRegions("p_particles").get(0), RGame.vbo);
		if (parent != null) {
			parent.attachChild(entity);
		}
		return entity;
	}

	public ParticleEntity obtainParticle() {
		// super.obtain falls back to newObject when the pool is empty.
		ParticleEntity particle = (ParticleEntity)super.obtain();
		particle.setVisible(true);
		active.add(particle);
		return particle;
	}

	public void releaseParticle(ParticleEntity particle) {
		particle.setVisible(false);
		// The particle is hidden even if it was not active, but only a tracked particle goes back
		// to the pool, so a double release adds no duplicate.
		boolean removed = active.removeValue(particle, true);
		if (removed) {
			// park off-screen while pooled
			particle.setPosition(-500, -500);
			super.free(particle);
		}
	}

	public void releaseAll() {
		// Walks backwards so removeIndex does not shift entries not yet visited.
		for (int j = active.size - 1; j >= 0; j -= 1) {
			ParticleEntity block = active.removeIndex(j);
			block.setPosition(-500, -500);
			super.free(block);
		}
	}
}
