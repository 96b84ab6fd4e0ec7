/*
 * After a successful score submit, reloads the leaderboards through the LeaderboardManager
 * singleton; the returned score and rank are not used, and failures are ignored.
 */
package konoha.ninja.storm.run.leaderboard;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.ninja.game.fw.activity.GSActivity;

class ScoreSubmitCallback implements GSActivity.Callback {
	final LeaderboardManager owner;

	ScoreSubmitCallback(LeaderboardManager owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(LeaderboardScore userScore, long rank) {
		LeaderboardManager.getInstance().loadLeaderboards();
	}

	@Override
	public void onFailure() {
	}
}
