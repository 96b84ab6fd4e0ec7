/*
 * Modifier listener for the owner's overlay: when the modifier finishes, the overlay is hidden and
 * stops receiving updates until other code turns it back on. The start callback does nothing.
 */
package konoha.ninja.storm.run.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class HideOverlayListener implements IEntityModifier.IEntityModifierListener {
	final SceneGame owner;
	
	HideOverlayListener(SceneGame owner) {
		this.owner = owner;
	}
	
	public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {
        
    }

	public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
        owner.overlay.setVisible(false);
        owner.overlay.setIgnoreUpdate(true);
    }
}
