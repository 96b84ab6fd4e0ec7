/*
 * Click handler for the game-over home button; it passes the click to the owning GameOverScene's
 * goHome, which shows scene 3.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.ui.Button;

class GameOverHomeListener implements Button.OnClickListener {

    final GameOverScene gameOverScene;
    
    GameOverHomeListener(GameOverScene gameOverScene) {
        this.gameOverScene = gameOverScene;
    }

    @Override
    public void onClick(Button button) {
        this.gameOverScene.goHome();
    }
}
