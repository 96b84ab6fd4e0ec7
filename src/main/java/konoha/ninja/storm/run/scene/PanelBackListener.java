package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.ui.GameButton;

/**
 * PanelBackListener - a listener that goes back from the scene when the button is pressed.
 * 
 */
class PanelBackListener implements GameButton.OnPressListener {
    
	private final CreditsScene scene;
    /**
     *  Constructor
     * 
     * @param scene a CreditsScene instance.
     */
	PanelBackListener(CreditsScene scene) {
		this.scene = scene;
	}
	/** Goes back from the scene.
	 *
	 */
    @Override 
    public void onPressed(GameButton button) {
        // Delegates to the scene's back(); this listener holds nothing except the scene it was
        // given.
        scene.back();
    }	
}
