package konoha.ninja.storm.run.entity;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Clears the owner's inIntro flag only when the modifier finishes, not when it starts.
 */
class ResetFlagListener implements IEntityModifier.IEntityModifierListener {

	final Panda owner;
	ResetFlagListener(Panda owner) {
		this.owner = owner;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {

	}
	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
		owner.inIntro = false;
	}
}
