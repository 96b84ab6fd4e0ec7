/*
 * Settings button handler that opens the link of ad offer 6 from GameData through the game
 * context's gotoLink method.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.ui.GameButton;
import konoha.ninja.storm.run.store.GameData;

class RateUsListener implements GameButton.OnClickListener {
	final SettingsScene owner;

	RateUsListener(SettingsScene owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(GameButton pButton) {
        RGame.getContext().gotoLink(
				GameData.getInstance().getAdOffers().getOffer(6).getLink());
	}

}
