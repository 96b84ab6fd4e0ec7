/*
 * Fires when the revive countdown runs out and sends ReviveScene through exitToMenu, as declining
 * does.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.ui.CountdownText;

class TimeoutListener implements CountdownText.OnTimeoutListener {
	final ReviveScene owner;

	TimeoutListener(ReviveScene owner) {
		this.owner = owner;
	}
	@Override
	public void onTimeout() {
		owner.exitToMenu();

	}

}
