package konoha.ninja.storm.run.entity;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Clears inIntro and sparkleActive before calling onFinished, so the game listener already sees both
 * flags cleared.
 */
class ResetAndStopListener implements IEntityModifier.IEntityModifierListener {

	final Panda owner;
	ResetAndStopListener(Panda owner) {
		this.owner = owner;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {

	}
	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
		owner.inIntro = false;
		owner.sparkleActive = false;
		owner.gameListener.onFinished();
	}
}
