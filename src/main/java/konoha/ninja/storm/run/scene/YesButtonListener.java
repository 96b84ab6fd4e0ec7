/*
 * On click, gets the CostumeScene from ServiceLocator and has it select the FreeTrialScene's
 * selectedItem. It then shows the scene that selectCostume returns, passing scene 3 to
 * onSceneShow.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.util.ServiceLocator;
import com.ninja.game.fw.ui.Button;


 class YesButtonListener
        implements Button.ButtonListener
{
    YesButtonListener(FreeTrialScene freeTrialScene) {
        owner = freeTrialScene;
    }

    final FreeTrialScene owner;


    @Override
    public void onClick(Button button)
    {
        CostumeScene costumeScene = ServiceLocator.get(CostumeScene.class);
        costumeScene.selectCostume(owner.selectedItem).onSceneShow(ServiceLocator.getScene(3));
    }
}
