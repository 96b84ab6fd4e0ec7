/*
 * Powerup that skips the player 500 metres ahead, stacking up to 99 and priced at 1000 coins; the
 * factory builds its description from that distance.
 */
package konoha.ninja.storm.run.progress.powerup;

import java.util.Locale;

public class HeadStart extends Powerup {

	private float distance;

	public float getDistance() {
		return distance;
	}

	/**
	 * Runs from the superclass constructor, before this class's field initializers; distance has
	 * none, so the 500 set here survives.
	 */
	@Override
	protected void initialize() {
		distance  = 500;
		setLimit(99);
		setPrice(1000);
		setCount(0);
	}

	@Override
	public String getIconName() {
		return "i_head_start.png";
	}

	@Override
	public String getSmallIconName() {
		return "i_small_head_start.png";
	}
	@Override
	public String getRewardIconName() {
		return "i_reward_head_start.png";
	}

	private HeadStart() {
		super(2);
	}

	public static HeadStart createHeadStart() {
		HeadStart p = new HeadStart();
		p.setName("Head start");
		p.setDescription(String.format(Locale.US, "Skip ahead %d metres in a run", (int)p.distance));
		return p;
	}



}
