// Stand-in for Google Play Games (com.google.android.gms.games.leaderboard): a page of leaderboard entries, best first.
package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardScoreBuffer {

	private final List<LeaderboardScore> scores;

	public LeaderboardScoreBuffer(List<LeaderboardScore> scores) {
		// No release() here, unlike the library's DataBuffer.
		this.scores = new ArrayList<LeaderboardScore>(scores);
	}

	public int getCount() {
		return scores.size();
	}

	public LeaderboardScore get(int index) {
		return scores.get(index);
	}
}
