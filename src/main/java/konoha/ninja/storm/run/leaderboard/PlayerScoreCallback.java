/*
 * Listener given to GSActivity for one player's leaderboard score. It writes straight into the
 * package-visible fields of the manager it was built with, so onResult must be set before the
 * result arrives for the 2 to be reported.
 */
package konoha.ninja.storm.run.leaderboard;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.ninja.game.fw.activity.GSActivity;

/**
 * Success and failure both set scoresReady and report 2. Only success updates the stored score.
 */
class PlayerScoreCallback implements GSActivity.PlayerScoreListener {
    final LeaderboardManager manager;

    PlayerScoreCallback(LeaderboardManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPlayerScoreLoaded(LeaderboardScore cachedScore, long rank) {
        manager.scoresReady = true;
        // The score is stored before onResult runs, so the callback already sees it.
        manager.updateScore(cachedScore, rank);
        if (manager.onResult != null) {
            manager.onResult.onCallback(2);
        }
    }

    @Override
    public void onPlayerScoreFailed() {
        // A failure leaves the manager's stored score as it was.
        manager.scoresReady = true;
        if (manager.onResult != null) {
            manager.onResult.onCallback(2);
        }
    }
}
