package konoha.ninja.storm.run.entity;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

/**
 * Ends the sparkle started when the panda mounts: clears the owner's busy flag, as
 * ResetFlagListener does, and the sparkle flag that startSparkle set, once its delay has finished.
 */
class ResetFlagListener2 extends ResetFlagListener {

	ResetFlagListener2(Panda o) {
		super(o);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
		super.onModifierFinished(modifier, entity);
		owner.sparkleActive = false;
	}
}
