package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.util.ServiceLocator;
import com.ninja.game.fw.sound.SoundPlayer;
import com.ninja.game.fw.ui.CountdownText;

 /**
  * When the countdown ends, stops the sound effects, closes the dialog past its back() guard, then updates
  * the game's input state.
  */
 class ReviveCountdownListener implements CountdownText.CountdownListener {

     final ReviveDialog owner;

    ReviveCountdownListener(ReviveDialog reviveDialog) {
        owner = reviveDialog;
    }

    @Override
    public void onFinished() {
        SoundPlayer.cancel();
        owner.closeImmediately();
        SceneGame sceneGame = ServiceLocator.get(SceneGame.class);
        sceneGame.updateInputState();
    }
}
