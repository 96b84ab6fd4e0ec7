/*
 * Completes a G+ sign-in started from SettingsScene: the result code re-enables the toggle, keeps
 * or clears its checked state and the auto sign-in flag, then refreshes the label.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.ui.ToggleButton;
import konoha.ninja.storm.run.leaderboard.GameSaveData;

import org.andengine.util.call.Callback;

class GPlusCallback implements Callback{
	final SettingsScene owner;

	GPlusCallback(SettingsScene owner, ToggleButton aButton) {
		this.owner = owner;
		this.button = aButton;
	}
	private final ToggleButton button;
	@Override
	public void onCallback(Object pCallbackValue) {

		this.handleResult((Integer) pCallbackValue);
	}
	/**
	 * Codes other than 0 and 1 change nothing, so the toggle stays disabled as applyOption left
	 * it.
	 */
	public void handleResult(final Integer result) {
		if (result.intValue() == 0) {
			button.setEnabled(true);
            GameSaveData.getInstance().setAutoSignIn(true);
			owner.refreshGPlusLabel();

		} else if (result.intValue() == 1) {
			button.setEnabled(true);
			button.setChecked(false);
			owner.refreshGPlusLabel();
			GameSaveData.getInstance().setAutoSignIn(false);
		}
	}

}
