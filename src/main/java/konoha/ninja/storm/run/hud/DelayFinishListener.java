/*
 * Ends a mission notification. It is registered on the 3-second DelayModifier that
 * MissionNotificationQueue starts in onShown, and calls setHidden(true) on the queue when the
 * delay finishes, which lets the queue show its next message.
 */
package konoha.ninja.storm.run.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class DelayFinishListener implements IEntityModifier.IEntityModifierListener {
    final MissionNotificationQueue owner;

    DelayFinishListener(MissionNotificationQueue queue) {
        owner = queue;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
        handleFinished(pModifier, pItem);
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        handleStarted(pModifier, pItem);
    }

    /**
     * Nothing happens when the delay starts.
     */
    public void handleStarted(IModifier<IEntity> modifier, IEntity entity) {
    }

    public void handleFinished(IModifier<IEntity> modifier, IEntity entity) {
        owner.setHidden(true);
    }

}
