package konoha.ninja.storm.run.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

/**
 * When a modifier ends, hides the sprite and stops its updates. It also parks the sprite one width
 * left of x=0, fully off screen.
 */
class HideSpriteListener implements IEntityModifier.IEntityModifierListener {
    final ActiveItemHud owner;
    private final Sprite sprite;

    HideSpriteListener(ActiveItemHud mActiveItemHud, Sprite imageItem) {
        owner = mActiveItemHud;
        sprite = imageItem;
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
        sprite.setVisible(false);
        sprite.setIgnoreUpdate(true);
        sprite.setX(-sprite.getWidth());
    }

}
