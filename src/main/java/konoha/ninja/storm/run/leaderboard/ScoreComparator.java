/*
 * Orders ScoreEntry objects by ascending rank for sorting leaderboard lists.
 */
package konoha.ninja.storm.run.leaderboard;

import java.util.Comparator;

class ScoreComparator implements Comparator {

	final LeaderboardManager owner;

	ScoreComparator(LeaderboardManager owner) {
		this.owner = owner;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareScores((ScoreEntry) lhs, (ScoreEntry) rhs);
	}

	public int compareScores(ScoreEntry lhs, ScoreEntry rhs) {
		// Rank 3 against rank 7 gives -4, so the lower rank sorts first; the long difference is
		// cast to int.
		return (int) (lhs.getRank() - rhs.getRank());
	}
}
