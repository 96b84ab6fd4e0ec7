package konoha.ninja.storm.run.scene;

import konoha.ninja.storm.run.pool.ParticleSystemPool;
import konoha.ninja.storm.run.sprite.ParticleSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Defers ParticleSystemPool.init for the given page until the modifier running on it has finished,
 * rather than doing it when the modifier starts.
 */
class OpenPageOnFinishListener implements IEntityModifier.IEntityModifierListener {
	final SceneGame owner;
	
    private final ParticleSprite page;

    OpenPageOnFinishListener(SceneGame owner, ParticleSprite page) {
    	this.owner = owner;
    	
        this.page = page;
    }

    public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {

    }

    /**
     * This runs only on completion, so init never touches the page while the modifier is still
     * changing it.
     */
    public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
        ParticleSystemPool.getInstance().releaseParticle(page);
    }
}
