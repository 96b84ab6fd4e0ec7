/*
 * Copies the first row of a loaded leaderboard buffer into manager.worldScore, creating an empty
 * ScoreEntry on first use and updating that same object in place on later loads. The name comes
 * from the score holder's display name, the count from the raw score and the rank from the
 * reported rank. A null or empty buffer, or a failed load, leaves worldScore unchanged.
 */
package konoha.ninja.storm.run.leaderboard;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.ninja.game.fw.activity.GSActivity;

class SecondTopScoreCallback implements GSActivity.ScoreBufferListener {
    final LeaderboardManager manager;

    SecondTopScoreCallback(LeaderboardManager manager) {
        this.manager = manager;
    }

    @Override
    public void onScoresLoaded(LeaderboardScoreBuffer leaderboard) {
        if (leaderboard == null || leaderboard.getCount() <= 0) {
            return;
        }
        LeaderboardScore score = leaderboard.get(0);

        if (manager.worldScore == null) manager.worldScore = ScoreEntry.createEmpty();
        manager.worldScore.setName(score.getScoreHolder().getDisplayName()).setCount(score.getRawScore()).setRank(score.getRank());
    }

    @Override
    public void onLoadFailed() {
    }
}
