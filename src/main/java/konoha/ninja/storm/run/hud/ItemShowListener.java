/*
 * Listens to the item bar background's 0.25 s fade-in, and when it finishes it starts the hide
 * sequence on the same background. That sequence is a 4.5 s hold whose end disables the buttons,
 * then a 0.25 s fade-out, after which the sequence's own listener moves the bar to y -300.
 */
package konoha.ninja.storm.run.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.IModifier;

class ItemShowListener implements IEntityModifier.IEntityModifierListener {
    final ItemBar owner;

    ItemShowListener(ItemBar bar) {
        super();
        owner = bar;
    }
    
    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        this.onShowFinish(modifier, entity);
        return;
    }
    
    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
        this.onShowStart(modifier, entity);
        return;
    }
    
    public void onShowFinish(IModifier<IEntity> modifier, IEntity entity) {
        // Timeline from the end of the fade-in: buttons disabled at 4.5 s, fully faded by 4.75 s,
        // then the bar moves to y -300.
        this.owner.background.registerEntityModifier(new SequenceEntityModifier(new SlideOutListener(this), new DelayModifier(4.5f, new ItemResetListener(this)), new AlphaModifier(0.25f, 1f, 0f)));
        return;
    }
    
    public void onShowStart(IModifier<IEntity> modifier, IEntity entity) {
        return;
    }
}
