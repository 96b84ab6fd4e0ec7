/*
 * Final step of the dialog's drop chain: when the drop move ends, it clears the dialog's animating
 * flag, resets the dialog and restarts it.
 */
package konoha.ninja.storm.run.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ResetListener implements IEntityModifier.IEntityModifierListener {
    final DropListener owner;

    ResetListener(DropListener dropListener) {
        owner = dropListener;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        resetAfterDrop(modifier, entity);
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
        onStarted(modifier, entity);
    }

    public void onStarted(IModifier<IEntity> modifier, IEntity entity) {

    }

    public void resetAfterDrop(IModifier<IEntity> modifier,
                               IEntity entity) {
        // owner.owner is the DialogScene held by the DropListener that created this listener; the
        // flag is cleared before the reset and restart run.
        owner.owner.animating = false;
        owner.owner.resetDialog(owner.owner);
        owner.owner.restart();
    }
}
