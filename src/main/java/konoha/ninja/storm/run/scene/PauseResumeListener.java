/*
 * Click handler for the pause resume button; it calls the owning PauseScene's resume, which closes
 * the popup.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.ui.Button;

class PauseResumeListener implements Button.OnClickListener {

    final PauseScene pauseScene;
    
    PauseResumeListener(PauseScene pauseScene) {
        this.pauseScene = pauseScene;
    }
    
    @Override
    public void onClick(Button button) {
        pauseScene.resume();
    }
}
