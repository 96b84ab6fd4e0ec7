package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.ui.GameButton;

/**
 * DailyChallengeBackListener - a listener that goes back from the daily challenge scene when the button is pressed.
 * 
 */
class DailyChallengeBackListener implements GameButton.OnPressListener {
    
    private final DailyChallengeScene scene;
    
    /** Constructor.
     * 
     * @param scene is a DailyChallengeScene instance.
     */
    DailyChallengeBackListener(DailyChallengeScene scene) {
        this.scene = scene;
    }
    @Override 
    public void onPressed(GameButton button) {
        // Delegates to the scene's back(), which closes the daily challenge screen.
        scene.back();
    }
}
