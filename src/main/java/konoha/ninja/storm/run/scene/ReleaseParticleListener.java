/*
 * Listens to an entity modifier on one ParticleSprite and hands that particle back to the shared
 * ParticleSystemPool when the modifier finishes. The start callback does nothing.
 */
package konoha.ninja.storm.run.scene;

import konoha.ninja.storm.run.pool.ParticleSystemPool;
import konoha.ninja.storm.run.sprite.ParticleSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Returns the given particle to ParticleSystemPool only after the modifier running on it has
 * finished, rather than when the modifier starts.
 */
class ReleaseParticleListener implements IEntityModifier.IEntityModifierListener {
	final SceneGame owner;
	
    /**
     * This particle is fixed at construction. It is the one released, whatever entity the modifier
     * reports, so each particle needs its own listener.
     */
    private final ParticleSprite particle;

    ReleaseParticleListener(SceneGame owner, ParticleSprite particle) {
    	this.owner = owner;
    	
        this.particle = particle;
    }

    public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {

    }

    /**
     * This runs only on completion, so the release never touches the particle while the modifier is
     * still changing it.
     */
    public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
        ParticleSystemPool.getInstance().releaseParticle(particle);
    }
}
