/*
 * Builds manager.localScores from a loaded leaderboard buffer, setting the current player's first
 * row aside, queues missing player icons in iconsToLoad, and reports completion through
 * manager.onResult. When the player is not in the buffer, it chains a single-score request through
 * manager.playerScoreListener instead of finishing itself. The shared manager fields localScores,
 * iconsToLoad, scoresReady and reloadPending are reset or set here, so a new load replaces the
 * previous one.
 */
package konoha.ninja.storm.run.leaderboard;

import com.badlogic.gdx.utils.Array;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.ninja.game.fw.activity.GSActivity;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.TextureLoader;

class RankedScoresCallback implements GSActivity.ScoreBufferListener {
    final LeaderboardManager manager;

    RankedScoresCallback(LeaderboardManager manager) {
        this.manager = manager;
    }

    @Override
    public void onScoresLoaded(LeaderboardScoreBuffer scores) {
        // A null buffer returns without calling onResult, so a caller waiting for onCallback gets
        // no signal on this path.
        if (scores == null) return;
        if (manager.localScores == null) manager.localScores = new Array<ScoreEntry>();
        manager.localScores.clear();
        int count = scores.getCount();
        String currentPlayerId = manager.activity.getCurrentPlayer().getPlayerId();
        boolean done = false;
        LeaderboardScore currentPlayerScore = null;
        // Cleared before refilling; the current player's icon is queued with index 0 whether or
        // not they appear in the buffer.
        manager.iconsToLoad.clear();
        if (manager.activity.getCurrentPlayer().getIconImageUrl() != null && TextureLoader.getCached(currentPlayerId) == null) {
            manager.iconsToLoad.add(manager.new ImageRequest(0, currentPlayerId, manager.activity.getCurrentPlayer().getIconImageUrl()));
        }
        for (int i = 0; i < count; i++) {
            LeaderboardScore score = scores.get(i);
            String playerId = score.getScoreHolder().getPlayerId();
            if (score.getScoreHolderIconImageUrl() != null && TextureLoader.getCached(playerId) == null) {
                manager.iconsToLoad.add(manager.new ImageRequest(i, playerId, score.getScoreHolderIconImageUrl()));
            }
            // The current player's first entry is kept out of the list and reported separately
            boolean add = true;
            // Once done is true this check is skipped, so any later row with the same id, compared
            // ignoring case, is added as an ordinary entry.
            if (!done) {
                done = score.getScoreHolder().getPlayerId().equalsIgnoreCase(currentPlayerId);
                if (done) {
                    add = false;
                    currentPlayerScore = score;
                }
            }
            if (add) {
                ScoreEntry scoreRun = ScoreEntry.create(
                        score.getScoreHolderDisplayName(),
                        playerId, score.getRawScore(),
                        score.getRank());
                // Skipping the player's row shifts later localScores positions down by one, while
                // the ImageRequest keeps the buffer position i; for example, the player at i=1 of
                // 4 rows gives three entries built from rows 0, 2 and 3.
                manager.localScores.add(scoreRun);
            }
        }
        // The icon task is posted through runOnUiThread before any result is reported below.
        if (!manager.iconsToLoad.isEmpty()) {
            RGame.getContext().runOnUiThread(new IconFetchLauncher(this));
        }
        // Both branches end by calling onCallback(2): here directly, otherwise through
        // playerScoreListener once the single-score request finishes.
        if (!done) {
            // Current player is not among the loaded scores: request their score on its own
            manager.activity.loadPlayerScore("YOUR_LEADERBOARD_ID",
                    false,
                    2,
                    manager.playerScoreListener);
        } else {
            // currentPlayerScore is assigned in the same step that sets done, and scoresReady is
            // set before onResult runs, so the listener already sees the flag as true.
            if (currentPlayerScore != null) {
                manager.updateScore(currentPlayerScore, currentPlayerScore.getRank());
            }
            manager.scoresReady = true;
            if (manager.onResult != null) {
                manager.onResult.onCallback(2);
            }
        }
    }

    /**
     * Reports 3 through onResult, then sets reloadPending; localScores and iconsToLoad keep their
     * previous contents.
     */
    @Override
    public void onLoadFailed() {
        if (manager.onResult != null) {
            manager.onResult.onCallback(3);
        }
        manager.reloadPending = true;
    }
}
