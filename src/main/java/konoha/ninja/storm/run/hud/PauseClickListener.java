/*
 * Sends a click on the HUD pause button to GameHud.openResultScreen, which acts only while the
 * panda is alive.
 */
package konoha.ninja.storm.run.hud;

import com.ninja.game.fw.ui.Button;

class PauseClickListener implements Button.Listener {
    final GameHud owner;

    PauseClickListener(GameHud hud) {
        super();
        owner = hud;
    }
    
    @Override
    public void onClick(Button button) {
        this.owner.openResultScreen();
        return;
    }
}
