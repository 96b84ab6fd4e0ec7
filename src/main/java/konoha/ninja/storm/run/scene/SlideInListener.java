/*
 * Modifier listener that, when the preceding modifier finishes, bounces the dialog's two panels
 * along X between the given start and end values over 0.5 s. It also starts a bounce
 * scale-and-move on the hud sized from the frame and the body's scale, and plays a sound. A
 * SlideOutListener attached to the hud modifier finishes the chain.
 */
package konoha.ninja.storm.run.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;

import com.ninja.game.fw.util.ScaleMoveModifier;
import com.ninja.game.fw.sound.SoundPlayer;

class SlideInListener implements IEntityModifier.IEntityModifierListener {
    final DialogScene parent;
    private final float startXFirst;
    private final float endXFirst;
    private final float startXSecond;
    private final float endXSecond;

    SlideInListener(DialogScene dialogScene, float startXFirst, float endXFirst, float startXSecond, float endXSecond) {
        parent = dialogScene;
        this.startXFirst = startXFirst;
        this.endXFirst = endXFirst;
        this.startXSecond = startXSecond;
        this.endXSecond = endXSecond;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        slideIn(modifier, entity);
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
        onStarted(modifier, entity);
    }

    public void onStarted(IModifier<IEntity> modifier, IEntity entity) {

    }

    public void slideIn(IModifier<IEntity> modifier,
                        IEntity entity) {

        // Each entity's modifiers are cleared before registering, so an earlier animation cannot
        // fight the new one.
        parent.firstPanel.clearEntityModifiers();
        parent.firstPanel.registerEntityModifier(
                new MoveXModifier(0.5f, startXFirst, endXFirst, EaseBounceOut.getInstance()));

        parent.secondPanel.clearEntityModifiers();
        parent.secondPanel.registerEntityModifier(
                new MoveXModifier(0.5f, startXSecond, endXSecond, EaseBounceOut.getInstance()));

        // The body's X scale is read once and applied to the frame's width and height, so the
        // hud's targets match the frame as it is drawn.
        float bodyScale = parent.body.getScaleX();

        parent.hud.clearEntityModifiers();
        // The X offset is minus half the scaled frame width. For example, a frame 300 wide at body
        // scale 0.8 is 240 wide, giving an offset of −120.
        parent.hud.registerEntityModifier(new ScaleMoveModifier(0.5f,
                0, (-(parent.frame.getWidth() * 0.5f * bodyScale)),
                0, 0,
                0, parent.frame.getWidth() * bodyScale, parent.frame.getHeight() * bodyScale,
                parent.frame.getHeight() * bodyScale,
                new SlideOutListener(this), EaseBounceOut.getInstance()));

        SoundPlayer.play(48);
    }
}
