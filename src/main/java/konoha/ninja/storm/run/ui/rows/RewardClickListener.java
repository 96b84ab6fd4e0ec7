/*
 * When the row's button is clicked, starts the purchase flow of the reward bound to that row.
 */
package konoha.ninja.storm.run.ui.rows;

import com.ninja.game.fw.ui.Button;

class RewardClickListener implements Button.ClickListener{
	final RewardRow row;
	RewardClickListener(RewardRow rewardRow) {
		row = rewardRow;
	}
	@Override
	public void onClick(Button view) {
		row.getReward().startPurchase();

	}
}
