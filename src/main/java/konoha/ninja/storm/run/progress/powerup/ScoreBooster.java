/*
 * Powerup that adds 5 to the run multiplier, stacking to 99 at 2000 coins; the factory builds its
 * description from that boost.
 */
package konoha.ninja.storm.run.progress.powerup;

import java.util.Locale;

public class ScoreBooster extends Powerup {

	private int multiplierBoost;

	public int getMultiplierBoost() {
		return multiplierBoost;
	}

	/**
	 * Runs inside the superclass constructor; giving multiplierBoost a field initializer would
	 * reset it after this runs.
	 */
	@Override
	protected void initialize() {
		setLimit(99);
		setPrice(2000);
		multiplierBoost = 5;
	}

	@Override
	public String getIconName() {
		return "i_score_booster.png";
	}

	@Override
	public String getSmallIconName() {
		return "i_small_score_booster.png";
	}

	@Override
	public String getRewardIconName() {
		return "i_reward_score_booster.png";
	}

	private ScoreBooster() {
		super(1);
	}

	public static ScoreBooster createScoreBooster() {
		ScoreBooster p = new ScoreBooster();
		p.setName("Score Booster");
		p.setDescription(String.format(Locale.US, "Increase multiplier by %d in a run", p.multiplierBoost));
		return p;
	}
}
