/*
 * Navigation button listener. On click it looks up the scene whose id is sceneIds[index] and calls
 * its onSceneShow with the owner's previous scene, or with scene 3 when the owner has none. If the
 * lookup returns null, the click does nothing.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.scene.NumberedScene;
import com.ninja.game.fw.util.ServiceLocator;
import com.ninja.game.fw.ui.Button;

import org.andengine.entity.scene.Scene;

 class SceneSwitchListener
        implements Button.ButtonListener
{
    final TimedMenuScene owner;
    private final int[] sceneIds;
    private final int index;

    SceneSwitchListener(TimedMenuScene owner, int[] sceneIds, int index)
    {
        this.owner = owner;
        this.sceneIds = sceneIds;
        this.index = index;
    }

    @Override
    public void onClick(Button button)
    {
        Scene previousScene = owner.getPreviousScene();
        NumberedScene targetScene = ServiceLocator.getScene(this.sceneIds[this.index]);
        if (targetScene != null) {
            if (previousScene != null) {
                targetScene.onSceneShow(previousScene);
            }
            else {
                targetScene.onSceneShow(ServiceLocator.getScene(3));
            }
        }
    }
}
