package konoha.ninja.storm.run.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Shows the points text only after the slide-in finishes, so the count is not visible while the card
 * moves.
 */
class RivalCardListener implements IEntityModifier.IEntityModifierListener {
    final RivalCard owner;

    RivalCardListener(RivalCard mRivalCard) {
        owner = mRivalCard;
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
        owner.pointsText.setVisible(true);
    }

}
