/*
 * Settings button handler that shows the scene registered under index 6, with scene 3 given as its
 * previous scene.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.ui.GameButton;
import com.ninja.game.fw.util.ServiceLocator;

class CreditsListener implements GameButton.OnClickListener {
	final SettingsScene owner;

	CreditsListener(SettingsScene owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(GameButton pButton) {
		ServiceLocator.getScene(6)
				.onShow(ServiceLocator.getScene(3));
	}

}
