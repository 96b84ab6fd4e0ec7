/*
 * Modifier listener that hides SceneGame's overlay when the modifier it is registered with ends;
 * start events are ignored.
 */
package konoha.ninja.storm.run.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class HideOverlayOnRestartListener implements IEntityModifier.IEntityModifierListener {
	/**
	 * owner.overlay is read when the modifier finishes, so the overlay hidden is the one current
	 * at that moment.
	 */
	final SceneGame owner;
	
	HideOverlayOnRestartListener(SceneGame owner) {
		this.owner = owner;
	}
	
	public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {

    }

	/**
	 * Once the modifier finishes, the overlay is hidden and stops receiving updates, so it does no
	 * more work while invisible.
	 */
	public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
        owner.overlay.setVisible(false);
        owner.overlay.setIgnoreUpdate(true);
    }
}
