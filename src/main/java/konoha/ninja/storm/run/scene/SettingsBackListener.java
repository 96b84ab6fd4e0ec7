/*
 * Back button on the settings screen; delegates to SettingsScene.back, which closes the scene.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.ui.GameButton;

class SettingsBackListener implements GameButton.OnClickListener {
	final SettingsScene owner;

	SettingsBackListener(SettingsScene owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(GameButton pButton) {
		owner.back();
	}

}
