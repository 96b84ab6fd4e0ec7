/*
 * Forwards taps on a SettingsScene text toggle to onOptionTapped, which finds the option by
 * identity.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.ui.TextToggle;

class OptionTapListener implements TextToggle.OnTapListener {
	final SettingsScene owner;

	OptionTapListener(SettingsScene owner) {
		this.owner = owner;
	}
	@Override
	public void onTap(TextToggle pView) {
		owner.onOptionTapped(pView);
	}
}
