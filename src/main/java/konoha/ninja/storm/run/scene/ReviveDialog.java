/*
 * A scene with its background disabled that shows a single CountdownText centred on the camera.
 * Each time the scene is shown, the countdown restarts with a new ReviveCountdownListener. While
 * the countdown runs, back() is ignored. The listener ends the dialog through closeImmediately,
 * which calls the base back() directly.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.scene.BaseScene;
import com.ninja.game.fw.util.FontLoader;
import com.ninja.game.fw.util.UiBuilder;
import com.ninja.game.fw.ui.CountdownText;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.IFont;

public class ReviveDialog extends BaseScene
{
    private CountdownText countdownText;

    public ReviveDialog(Camera camera)
    {
        super(20, camera);
        setBackgroundEnabled(false);
        IFont reviveFont = FontLoader.load("revivefont.fnt");
        countdownText =  new CountdownText(reviveFont, 1, RGame.vbo);
        countdownText.setText("1");
        UiBuilder.center(countdownText, camera.getWidth(), camera.getHeight());
        attachChild(countdownText);
    }

    @Override
    public void back()
    {
        // Back presses are dropped while the countdown is running, so back() closes the dialog
        // only once it has stopped.
        if (!countdownText.isRunning()) {
            super.back();
        }
    }

    @Override
    public void onSceneShow(Scene scene)
    {
        super.onSceneShow(scene);
        countdownText.start(3, 1.0F, new ReviveCountdownListener(this));
    }

    // Closes the dialog even while the countdown is running.
    void closeImmediately()
    {
        super.back();
    }
}
