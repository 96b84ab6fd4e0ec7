/*
 * Powerup carrying a 0.25 multiplier, stacking to 99 at 1500 coins; the factory prints the
 * multiplier as a percentage, with (int)(0.25 * 100) giving 25.
 */
package konoha.ninja.storm.run.progress.powerup;

import konoha.ninja.storm.run.leaderboard.TextFormat;

public class PowerBooster extends Powerup {
	private float multiplier;
	
	public float getMultiplier() {
		return multiplier;
	}
	
	/**
	 * Called from the superclass constructor; multiplier has no field initializer, so this value
	 * is not overwritten afterwards.
	 */
	@Override
	protected void initialize() {
		setLimit(99);
		setPrice(1500);
		multiplier = 0.25f;
	}
	
	
	@Override
	public String getIconName() {
		return "i_full_power.png";
	}

	@Override
	public String getSmallIconName() {
		return "i_small_full_power.png";
	}
	
	@Override
	public String getRewardIconName() {
		return "i_reward_full_power.png";
	}
	
	private PowerBooster() {
		super(5);
	}
	
	public static PowerBooster createPowerBooster() {
		PowerBooster p = new PowerBooster();
		p.setName("Power Booster");
		p.setDescription(TextFormat.format("Fly into a rage %d%% faster", 
				(int)(p.multiplier * 100)));
		return p;
	}

}
