/*
 * Routes integer results from the leaderboard manager to a SignInPanel: 1 re-runs show(), 2
 * records the sign-in reward as claimed and refreshes the owning friends panel, 3 shows a failure
 * message chosen by network availability, and other values are ignored.
 */
package konoha.ninja.storm.run.hud;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.NetworkUtils;

import konoha.ninja.storm.run.leaderboard.GameSaveData;

import org.andengine.util.call.Callback;

class FriendListCallback implements Callback {
	final SignInPanel panel;
	
	FriendListCallback(SignInPanel parent) {
		this.panel = parent;
	}
	
	@Override
	public void onCallback(Object pCallbackValue) {
		handleResult((Integer)pCallbackValue);
	}
	
	public void handleResult(Integer result) {
		if (result == 1)
			panel.show();
		else if (result == 2) {
			GameSaveData.getInstance().setRewardClaimed(true);
			panel.owner.refresh();
		} else if (result == 3){
			if (NetworkUtils.isNetworkAvailable(RGame.getContext()))
				panel.setStatus("Failed to get your friend list.\nPlease try again later!");
			else
				panel.setStatus("Network connection not found.");
		}
	}
}
