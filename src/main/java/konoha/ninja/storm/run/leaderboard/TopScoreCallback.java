/*
 * Copies the first row of a loaded leaderboard buffer into manager.friendScore, creating an empty
 * ScoreEntry only when none exists yet and updating it in place afterwards. Only row 0 is read;
 * any further rows are ignored. Name, raw score and rank are set through chained setters. A null
 * or empty buffer returns early, and a failed load does nothing, so friendScore keeps its earlier
 * values.
 */
package konoha.ninja.storm.run.leaderboard;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.ninja.game.fw.activity.GSActivity;

class TopScoreCallback implements GSActivity.ScoreBufferListener {
    final LeaderboardManager manager;

    TopScoreCallback(LeaderboardManager manager) {
        this.manager = manager;
    }

    @Override
    public void onScoresLoaded(LeaderboardScoreBuffer leaderboard) {
        if (leaderboard == null || leaderboard.getCount() <= 0) {
            return;
        }
        LeaderboardScore score = leaderboard.get(0);
        if (manager.friendScore == null) manager.friendScore = ScoreEntry.createEmpty();
        manager.friendScore.setName(score.getScoreHolder().getDisplayName())
                .setCount(score.getRawScore())
                .setRank(score.getRank());
    }

    @Override
    public void onLoadFailed() {
    }
}
