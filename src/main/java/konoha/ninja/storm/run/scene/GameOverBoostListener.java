/*
 * Handles the boost button on the game-over popup by showing the scene with id 11, passing the
 * scene with id 4 as its previous scene.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.ui.Button;
import com.ninja.game.fw.util.ServiceLocator;


class GameOverBoostListener implements Button.OnClickListener {

    final GameOverScene gameOverScene;
    
    GameOverBoostListener(GameOverScene gameOverScene) {
        this.gameOverScene = gameOverScene;
    }

    @Override
    public void onClick(Button button) {
        ServiceLocator.getSceneById(11).show(ServiceLocator.getSceneById(4));
    }
}
