/*
 * Button listener that forwards each click to the back() method of the TimedMenuScene given to its
 * constructor.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.ui.Button;

 class BackButtonListener
        implements Button.ButtonListener
{
    final TimedMenuScene owner;

    BackButtonListener(TimedMenuScene timedMenuScene)
    {
        owner = timedMenuScene;
    }

    @Override
    public void onClick(Button button)
    {
        owner.back();
    }
}
