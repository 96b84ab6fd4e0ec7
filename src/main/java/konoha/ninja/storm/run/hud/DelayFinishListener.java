package konoha.ninja.storm.run.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Ends a notification's 3-second display delay by calling hide(true) on the owning queue, which
 * leads to the next queued message.
 */
class DelayFinishListener implements IEntityModifier.IEntityModifierListener {
    final MissionNotificationQueue owner;

    DelayFinishListener(MissionNotificationQueue mMissionNotificationQueue) {
        owner = mMissionNotificationQueue;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
        handleFinished(arg0, arg1);
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
        handleStarted(arg0, arg1);
    }

    public void handleStarted(IModifier<IEntity> item, IEntity entity) {
    }

    public void handleFinished(IModifier<IEntity> item, IEntity entity) {
        owner.setHidden(true);
    }

}
