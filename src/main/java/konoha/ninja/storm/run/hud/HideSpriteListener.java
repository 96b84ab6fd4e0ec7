/*
 * Takes a sprite out of view when an entity modifier ends.
 */
package konoha.ninja.storm.run.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

class HideSpriteListener implements IEntityModifier.IEntityModifierListener {
    final ActiveItemHud owner;
    private final Sprite sprite;

    HideSpriteListener(ActiveItemHud hud, Sprite imageItem) {
        owner = hud;
        sprite = imageItem;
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

    /**
     * On finish the sprite is hidden, excluded from updates, and moved to x = -width so its right
     * edge sits at 0; e.g. a 40px sprite goes to x -40.
     */
    public void handleFinished(IModifier<IEntity> modifier, IEntity entity) {
        sprite.setVisible(false);
        sprite.setIgnoreUpdate(true);
        sprite.setX(-sprite.getWidth());
    }

}
