/*
 * A single-use item whose name is an unlock hint built from the required score.
 */
package konoha.ninja.storm.run.item;

import java.util.Locale;

public class LockedItem extends SingleUseItem {
	private int scoreRequired;

	private LockedItem(int iId) {
		super(iId);
	}

	public LockedItem setScoreRequired(int iScore) {
		scoreRequired = iScore;
		// A score of 250 gives "Score 250 to unlock", and zero or a negative score clears the
		// name. Locale.US keeps the digits Western.
		if (scoreRequired > 0) {
			setName(String.format(Locale.US, "Score %d to unlock", scoreRequired));
		} else {
			setName("");
		}
		return this;
	}

	public int getScoreRequired() {
		return scoreRequired;
	}

	public static LockedItem create(int iId, String sId, int iScore) {
		LockedItem result = new LockedItem(iId);
		result.setScoreRequired(iScore).setDisplayName(sId);
		return result;
	}

}
