/*
 * Modifier listener for a dialog. When the preceding modifier finishes, it replaces the dialog
 * body's modifiers with a 0.25 s ease-out move along Y, with a ResetListener attached to run when
 * that move ends. The started callback goes to an empty onStarted.
 */
package konoha.ninja.storm.run.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseSineOut;

class DropListener implements IEntityModifier.IEntityModifierListener {
    final DialogScene owner;
    private final float fraction;

    DropListener(DialogScene dialogActivity, float fraction) {
        owner = dialogActivity;
        this.fraction = fraction;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        animateDrop(modifier, entity);
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
        onStarted(modifier, entity);
    }

    public void onStarted(IModifier<IEntity> modifier, IEntity entity) {

    }

    public void animateDrop(IModifier<IEntity> modifier,
                            IEntity entity) {
        // Clearing first stops any running modifier from fighting the new move.
        owner.body.clearEntityModifiers();
        owner.body.registerEntityModifier(
                new MoveYModifier(0.25f, (owner.background.getHeight() - owner.background.getHeight() * fraction) * 0.5f, owner.background.getHeight(),
                        new ResetListener(this), EaseSineOut.getInstance()));
    }
}
