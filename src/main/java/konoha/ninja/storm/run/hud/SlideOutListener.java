/*
 * Listens to the whole hide sequence on the item bar background, and when it ends it moves the bar
 * to y -300, away from its shown y of 60 until refreshItems restores it.
 */
package konoha.ninja.storm.run.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class SlideOutListener implements IEntityModifier.IEntityModifierListener {
    final ItemShowListener owner;

    SlideOutListener(ItemShowListener listener) {
        super();
        owner = listener;
    }
    
    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        this.slideOut(modifier, entity);
        return;
    }
    
    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
        this.onSlideStart(modifier, entity);
        return;
    }
    
    public void onSlideStart(IModifier<IEntity> modifier, IEntity entity) {
        return;
    }
    
    public void slideOut(IModifier<IEntity> modifier, IEntity entity) {
        // owner.owner is the ItemBar, reached through the ItemShowListener that created this
        // listener.
        this.owner.owner.setY(-300f);
        return;
    }
}
