// Stand-in for the Play Games sign-in helper (com.google.example.games.basegameutils.GameHelper): one local player, whose leaderboard scores are kept in this process's memory; the achievements screen is the host's; no network.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.Player;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameHelper {

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	/** The only player there is; no icon. */
	private static final Player LOCAL_PLAYER = new Player("local_player", "Player", null);

	// Shared by every helper in the process, so a relaunched activity sees what was stored before.
	// The local player is the only entry on each leaderboard: leaderboard id -> their best score.
	private static final Map<String, Long> BEST_SCORES = new HashMap<String, Long>();

	private GameHelperListener listener;
	private Player currentPlayer;

	/**
	 * The activity is not kept; the library's helper keeps it to show sign-in and error screens.
	 */
	public GameHelper(Activity activity) {
	}

	public void setup(GameHelperListener listener) {
		this.listener = listener;
	}

	public boolean isSignedIn() {
		return currentPlayer != null;
	}

	/** Signs the local player in at once and tells the listener. */
	public void beginUserInitiatedSignIn() {
		// The listener hears success before this returns, with no UI; the library's helper
		// connects asynchronously and may call onSignInFailed instead.
		currentPlayer = LOCAL_PLAYER;
		if (listener != null) {
			listener.onSignInSucceeded();
		}
	}

	public void signOut() {
		currentPlayer = null;
	}

	/** Null when signed out. */
	public Player getCurrentPlayer() {
		return currentPlayer;
	}

	/**
	 * Keeps the score if it beats the player's best there and returns the player's (best) entry;
	 * null when signed out, and nothing is stored then.
	 */
	public LeaderboardScore submitScore(String leaderboardId, long score) {
		if (currentPlayer == null) {
			return null;
		}
		synchronized (BEST_SCORES) {
			Long best = BEST_SCORES.get(leaderboardId);
			if (best == null || score > best) {
				BEST_SCORES.put(leaderboardId, score);
			}
		}
		return loadPlayerScore(leaderboardId, 0, 0);
	}

	/** The signed-in player's entry; null if signed out or they have no score there. */
	public LeaderboardScore loadPlayerScore(String leaderboardId, int span, int collection) {
		if (currentPlayer == null) {
			return null;
		}
		List<LeaderboardScore> ranked = ranked(leaderboardId);
		return ranked.isEmpty() ? null : ranked.get(0);
	}

	/** Up to maxResults entries, best first (rank 1 = best); span and collection are not kept apart. */
	public LeaderboardScoreBuffer loadTopScores(String leaderboardId, int span, int collection, int maxResults) {
		List<LeaderboardScore> ranked = ranked(leaderboardId);
		return new LeaderboardScoreBuffer(ranked.subList(0, Math.min(maxResults, ranked.size())));
	}

	/** The host's achievements screen, started as it is. */
	public Intent getAchievementsIntent() {
		return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
	}

	public void unlockAchievement(String achievementId) {
	}

	private static List<LeaderboardScore> ranked(String leaderboardId) {
		List<LeaderboardScore> result = new ArrayList<LeaderboardScore>();
		synchronized (BEST_SCORES) {
			Long best = BEST_SCORES.get(leaderboardId);
			if (best != null) {
				result.add(new LeaderboardScore(1, best, LOCAL_PLAYER));
			}
		}
		return result;
	}
}
