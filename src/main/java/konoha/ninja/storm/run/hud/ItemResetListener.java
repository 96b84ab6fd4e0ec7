/*
 * Listens to the 4.5 s hold in the item bar's hide sequence, and when the hold ends it disables
 * every item button so taps during the final fade-out do nothing. It reaches the bar through the
 * ItemShowListener that created it; its start callback does nothing.
 */
package konoha.ninja.storm.run.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ItemResetListener implements IEntityModifier.IEntityModifierListener {
    final ItemShowListener owner;

    ItemResetListener(ItemShowListener listener) {
        super();
        owner = listener;
    }
    
    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        this.deactivateItems(modifier, entity);
        return;
    }
    
    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
        this.onResetStart(modifier, entity);
        return;
    }
    
    public void deactivateItems(IModifier<IEntity> modifier, IEntity entity) {
        int i = 0;
        // All three buttons are disabled whether shown or not; visibility and alpha are left to
        // the fade that follows.
        while(i < this.owner.owner.itemSprites.length) {
            this.owner.owner.itemSprites[i].setEnabled(false);
            i += 1;
        }
        return;
    }
    
    public void onResetStart(IModifier<IEntity> modifier, IEntity entity) {
        return;
    }
}
