/*
 * Answer to one unlock request of the tracker: success marks the slot unlocked and persists the
 * tracker's state, and both outcomes clear the slot's pending flag.
 */
package konoha.ninja.storm.run.leaderboard;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.ninja.game.fw.activity.GSActivity;

/**
 * Outcome of one achievement unlock request of the AchievementTracker: once unlocked, the index
 * is marked unlocked and saved; on failure the index may be requested again.
 */
class AchievementUnlockCallback implements GSActivity.Callback {

	final AchievementTracker tracker;
	final int index;

	AchievementUnlockCallback(AchievementTracker tracker, int index) {
		this.tracker = tracker;
		this.index = index;
	}

	@Override
	public void onSuccess(LeaderboardScore score, long rank) {
		// The score and rank are not read; the callback only records the unlock.
		tracker.unlockedValues[index] = 1;
		tracker.registered[index] = false;
		tracker.save();
	}

	@Override
	public void onFailure() {
		// Clearing the flag lets the tracker send a request for this index again.
		tracker.registered[index] = false;
	}
}
