package konoha.ninja.storm.run.entity;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Ends the sparkle started when the panda mounts: clears the owner's busy flag and the sparkle
 * flag that startSparkle set, once its delay has finished.
 */
class ResetFlagListener2 implements IEntityModifier.IEntityModifierListener {

	final Panda owner;
	ResetFlagListener2(Panda o) {
		this.owner = o;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {

	}
	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
		owner.inIntro = false;
		owner.sparkleActive = false;
	}
}
