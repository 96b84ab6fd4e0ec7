/*
 * Hides the owning Panda's shield sprite when the modifier it listens to finishes. The start
 * callback does nothing.
 */
package konoha.ninja.storm.run.entity;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class HideOnFinishListener implements IEntityModifier.IEntityModifierListener {

	final Panda owner;
	HideOnFinishListener(Panda owner) {
		this.owner = owner;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
	}
	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
		owner.shieldSprite.setVisible(false);
	}
}
