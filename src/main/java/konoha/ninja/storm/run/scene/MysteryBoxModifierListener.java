/*
 * Listens to the one-shot bounce of the reward icon that showReward starts. When the sequence
 * finishes, it shows a tap hint and sets the scene's awaitingTap, so the next touch goes to back()
 * instead of being passed on.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.EntityUtils;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class MysteryBoxModifierListener implements IEntityModifier.IEntityModifierListener
{
    final MysteryBoxScene scene;

    MysteryBoxModifierListener(MysteryBoxScene scene)
    {
        this.scene = scene;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> iModifier, IEntity i)
    {
        onOpenStart(iModifier, i);
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> iModifier, IEntity i)
    {
        showTapPrompt(iModifier, i);
    }

    public void onOpenStart(IModifier<IEntity> iModifier, IEntity i)
    {
    }

    public void showTapPrompt(IModifier<IEntity> iModifier, IEntity i)
    {
        scene.hintText.setVisible(true);
        scene.hintText.setText("Tap to continue");
        // The text is set before centering because its width depends on the text.
        EntityUtils.centerHorizontally(RGame.CAMERA_WIDTH * 0.5f, scene.hintText);

        // From here, onSceneTouchEvent and back() treat the reward as shown.
        scene.awaitingTap = true;
    }
}
