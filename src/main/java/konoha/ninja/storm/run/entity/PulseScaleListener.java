/*
 * Starts a repeating shield pulse on the owning Panda once the modifier it listens to finishes.
 * The start callback does nothing.
 */
package konoha.ninja.storm.run.entity;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.IModifier;

class PulseScaleListener implements IEntityModifier.IEntityModifierListener {

	final Panda owner;

	PulseScaleListener(Panda owner) {
		this.owner = owner;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
	}

	/**
	 * keep the shield pulsing endlessly
	 */
	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
		// Each cycle scales from 0.8 to 1 over 0.5 seconds, then back to 0.8 over 0.25 seconds, so
		// one pulse lasts 0.75 seconds. A loop count of -1 makes AndEngine repeat it until it is
		// removed. Each finish registers a new loop.
		owner.shieldSprite.registerEntityModifier(
				new LoopEntityModifier(
						new SequenceEntityModifier(
								new ScaleModifier(0.5f, 0.8f, 1f),
								new ScaleModifier(0.25f, 1f, 0.8f)
								), -1));
	}

}
