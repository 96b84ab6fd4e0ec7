/*
 * Click handler for the pause retry button; it calls PauseScene's openRetryScene, which resets the
 * running game.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.ui.Button;

class PauseRetryListener implements Button.OnClickListener {

    final PauseScene pauseScene;
    
    PauseRetryListener(PauseScene pauseScene) {
        this.pauseScene = pauseScene;
    }
    
    @Override
    public void onClick(Button button) {
        pauseScene.openRetryScene();
    }
}
