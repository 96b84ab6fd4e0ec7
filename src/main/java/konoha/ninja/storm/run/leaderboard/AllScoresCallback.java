/*
 * Turns a loaded leaderboard buffer into the manager's friendScores list and queues avatar
 * downloads for players whose texture is not cached yet. Each call rebuilds the shared manager
 * fields friendScores and avatarsToLoad from scratch. If any avatar requests were queued, it posts
 * an AllScoresIconLauncher to the UI thread so the download task starts there.
 */
package konoha.ninja.storm.run.leaderboard;

import com.badlogic.gdx.utils.Array;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.ninja.game.fw.activity.GSActivity;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.TextureLoader;

class AllScoresCallback implements GSActivity.ScoreBufferListener {
    final LeaderboardManager manager;

    AllScoresCallback(LeaderboardManager manager) {
        this.manager = manager;
    }

    @Override
    public void onScoresLoaded(LeaderboardScoreBuffer leaderboard) {
        // A null buffer returns at once, leaving the previous friendScores and avatarsToLoad as
        // they were.
        if (leaderboard == null) return;
        if (manager.friendScores == null) manager.friendScores = new Array<ScoreEntry>();
        manager.friendScores.clear();
        int count = leaderboard.getCount();
        String currentPlayerId = manager.activity.getCurrentPlayer().getPlayerId();
        // Cleared before refilling so requests from an earlier load are not queued twice; the
        // current player's own avatar is queued first with index 0, whether or not they appear in
        // the buffer.
        manager.avatarsToLoad.clear();
        if (manager.activity.getCurrentPlayer().getIconImageUrl() != null && TextureLoader.getCached(currentPlayerId) == null) {
            manager.avatarsToLoad.add(manager.new ImageRequest(0, currentPlayerId, manager.activity.getCurrentPlayer().getIconImageUrl()));
        }
        boolean done = false;
        for (int i = 0; i < count; i++) {
            LeaderboardScore score = leaderboard.get(i);
            String playerId = score.getScoreHolder().getPlayerId();
            // Only holders with an icon URL and no cached texture are queued; for example, three
            // rows where one holder is already cached give at most two requests here, plus the
            // current player's.
            if (score.getScoreHolderIconImageUrl() != null && TextureLoader.getCached(playerId) == null) {
                manager.avatarsToLoad.add(manager.new ImageRequest(i, playerId, score.getScoreHolderIconImageUrl()));
            }
            // Entries are added in buffer order, so position i in friendScores matches the index
            // stored in that row's ImageRequest.
            ScoreEntry scoreRun = ScoreEntry.create(
                    score.getScoreHolderDisplayName(),
                    playerId,
                    score.getRawScore(),
                    score.getRank());
            manager.friendScores.add(scoreRun);
            // Only the current player's first entry is highlighted
            if (!done && playerId.equalsIgnoreCase(currentPlayerId)) {
                done = true;
                scoreRun.setHighlighted(true);
            }
        }
        if (!manager.avatarsToLoad.isEmpty()) {
            RGame.getContext().runOnUiThread(new AllScoresIconLauncher(this));
        }
    }

    /**
     * A failed load signals nothing and leaves friendScores and avatarsToLoad with whatever the
     * last successful load put there.
     */
    @Override
    public void onLoadFailed() {
    }
}
