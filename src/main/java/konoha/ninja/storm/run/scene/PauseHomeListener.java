/*
 * Click handler for the pause home button; it calls the owning PauseScene's goHome, which shows
 * scene 3.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.ui.Button;

class PauseHomeListener implements Button.OnClickListener {

    final PauseScene pauseScene;
    
    PauseHomeListener(PauseScene pauseScene) {
        this.pauseScene = pauseScene;
    }
    
    @Override
    public void onClick(Button button) {
        pauseScene.goHome();
    }
    
}
