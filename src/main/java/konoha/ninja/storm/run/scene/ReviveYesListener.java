/*
 * Accepting a revive: when the wallet covers ReviveScene's cost it pays, refreshes the coin HUD
 * and restarts the run, otherwise it opens the coin purchase dialog for the shortfall.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.ui.GameButton;
import com.ninja.game.fw.util.ServiceLocator;
import konoha.ninja.storm.run.store.GameData;
import konoha.ninja.storm.run.hud.CoinHud;
import konoha.ninja.storm.run.leaderboard.GAUtils;

class ReviveYesListener implements GameButton.OnClickListener {
	final ReviveScene owner;

	ReviveYesListener(ReviveScene owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(GameButton pButton) {
		long coins = GameData.getInstance().getCoinWallet()
				.getCoins();
		if (owner.reviveCost.get() <= coins) {
            GameData.getInstance().setEnabled(false);
			GameData.getInstance().getCoinWallet().addCoins(-owner.reviveCost.get());
            CoinHud.refresh();
            GAUtils.getInstance().onUseRevive(owner.pendingIndex);
            ServiceLocator.get(SceneGame.class).retryGame();
		} else {
			// Passes the shortfall and the current balance; with cost 300 and 120 coins that is
			// 180 and 120.
			ServiceLocator.showChildScene(ServiceLocator.get(CoinPurchaseScene.class)
					.setupPurchase(
							owner.reviveCost
									.get() - coins,
							coins));
		}
	}
}
