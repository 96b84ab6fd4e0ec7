/*
 * Forwards state changes of a SettingsScene icon toggle to onToggleChanged, which mirrors them
 * onto the matching text toggle.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.ui.ToggleButton;

class OptionToggleListener implements ToggleButton.OnToggleListener {
	final SettingsScene owner;

	OptionToggleListener(SettingsScene owner) {
		this.owner = owner;
	}
	@Override
	public void onToggle(ToggleButton pButton) {
		owner.onToggleChanged(pButton);
	}
}
