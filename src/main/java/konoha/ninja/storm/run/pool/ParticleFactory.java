package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.entity.particle.Particle;

/**
 * Creates a new Particle only when the pool has no free one.
 */
class ParticleFactory extends Pool<Particle> {
	final ParticleProvider owner;
	ParticleFactory(ParticleProvider provider) {
		owner = provider;
	}

	@Override
	protected Particle newObject() {
		return createParticle();
	}
	
	protected Particle createParticle() {
		return new Particle();
	}
}
