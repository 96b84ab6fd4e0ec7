package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.entity.enemy.ScoreBoard;

/**
 * Creates a new Particle only when the pool has no free one.
 */
class ParticleFactory extends Pool<ScoreBoard> {
	final ParticleProvider owner;
	ParticleFactory(ParticleProvider provider) {
		owner = provider;
	}

	@Override
	protected ScoreBoard newObject() {
		return createParticle();
	}
	
	protected ScoreBoard createParticle() {
		return new ScoreBoard();
	}
}
