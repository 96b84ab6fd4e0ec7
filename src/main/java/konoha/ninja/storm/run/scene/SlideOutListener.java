/*
 * Last step of the dialog's slide chain: once the hud modifier from SlideInListener finishes, it
 * hides the hud, clears the dialog's animating flag and dismisses the dialog.
 */
package konoha.ninja.storm.run.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class SlideOutListener implements IEntityModifier.IEntityModifierListener {
    final SlideInListener owner;

    SlideOutListener(SlideInListener alertListener) {
        owner = alertListener;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        onSlideOutFinished(modifier, entity);
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
        onStarted(modifier, entity);
    }

    public void onStarted(IModifier<IEntity> modifier, IEntity entity) {

    }

    public void onSlideOutFinished(IModifier<IEntity> modifier,
                                   IEntity entity) {
        // owner.parent is the DialogScene held by the SlideInListener; the hud is hidden and the
        // flag is cleared before dismiss() runs.
        owner.parent.hud.setShown(false);
        owner.parent.animating = false;
        owner.parent.dismiss();
    }
}
