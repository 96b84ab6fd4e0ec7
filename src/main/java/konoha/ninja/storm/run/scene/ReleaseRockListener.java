/*
 * Listens to an entity modifier on one RockSprite and returns that rock to the shared EntityPool
 * when the modifier finishes. Nothing happens on start.
 */
package konoha.ninja.storm.run.scene;

import konoha.ninja.storm.run.pool.EntityPool;
import konoha.ninja.storm.run.sprite.RockSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Returns the given rock to EntityPool only after the modifier finishes, so the pool can't hand it
 * out while it is still animating.
 */
class ReleaseRockListener implements IEntityModifier.IEntityModifierListener {
	final SceneGame owner;
	
    private final RockSprite rock;

    ReleaseRockListener(SceneGame owner, RockSprite rock) {
    	this.owner = owner;
    	
        this.rock = rock;
    }

    public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {

    }

    /**
     * Release happens on completion, not on start, so the sprite stays in use for the whole
     * animation.
     */
    public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
        // The stored rock is released, not the iEntity argument, so one listener should be
        // attached per rock.
        EntityPool.getInstance().releaseRock(rock);
    }
}
