/*
 * Button listener that closes its FreeTrialScene by calling back(), which dismisses the dialog.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.ui.Button;

 class LaterButtonListener implements Button.ButtonListener
{
    final FreeTrialScene owner;

    LaterButtonListener(FreeTrialScene freeTrialScene)
    {
        owner = freeTrialScene;
    }

    @Override
    public void onClick(Button button)
    {
        owner.back();
    }
}
