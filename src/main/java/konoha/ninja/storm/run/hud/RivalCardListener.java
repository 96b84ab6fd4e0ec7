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

    RivalCardListener(RivalCard card) {
        owner = card;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
        handleFinished(pModifier, pItem);
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        handleStarted(pModifier, pItem);
    }

    public void handleStarted(IModifier<IEntity> modifier, IEntity entity) {
    }

    public void handleFinished(IModifier<IEntity> modifier, IEntity entity) {
        owner.pointsText.setVisible(true);
    }

}
