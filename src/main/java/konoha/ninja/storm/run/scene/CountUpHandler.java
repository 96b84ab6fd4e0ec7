/*
 * Runs as an update handler on MysteryBoxScene's foundText and reads and writes the scene's
 * displayedValue, targetValue and countSpeed fields directly. rollReward sets those fields before
 * it registers this handler.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.EntityUtils;

import java.util.Locale;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Counts displayedValue up toward targetValue by countSpeed per second. It stays registered until
 * rollReward clears it.
 */
class CountUpHandler implements IUpdateHandler
{
    final MysteryBoxScene scene;

    CountUpHandler(MysteryBoxScene scene)
    {
        this.scene = scene;
    }

    @Override
    public void reset()
    {

    }

    @Override
    public void onUpdate(float pSecondsElapsed)
    {
        // Once the target is reached, each later frame does nothing.
        if (scene.displayedValue < scene.targetValue)
        {
            scene.displayedValue += scene.countSpeed * pSecondsElapsed;
            // Clamps the last step: with a target of 1000, countSpeed 800, a 0.05 s frame and 990
            // shown, the step adds 40 and would show 1030.
            if (scene.displayedValue > scene.targetValue)
            {
                scene.displayedValue = scene.targetValue;
            }
            // Update text display
            scene.foundText.setText(String.format(Locale.US, "Found     %d", (int) scene.displayedValue));

            // Recentered every step because the text widens as digits are added; the int cast
            // above shows whole coins only.
            EntityUtils.centerHorizontally(RGame.CAMERA_WIDTH * 0.5f, scene.foundText);

        }
    }
}
