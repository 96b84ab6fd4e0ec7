/*
 * Click handler for the game-over retry button; it calls the owning GameOverScene's
 * openRetryScene, which resets the running game.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.ui.Button;

class GameOverRetryListener implements Button.OnClickListener {

    final GameOverScene gameOverScene;
    
    GameOverRetryListener(GameOverScene gameOverScene) {
        this.gameOverScene = gameOverScene;
    }

    @Override
    public void onClick(Button button) {
        this.gameOverScene.openRetryScene();
    }
}
