/*
 * Shield upgrade: the level selects a duration from durations, between 15 and 40 seconds, which
 * fills in the shield's description.
 */
package konoha.ninja.storm.run.powerup.data;

import java.util.Locale;

public class ShieldData extends LeveledItemData {
	private ShieldData() {
		super(8);
	}

	private static int[] durations = { 15, 18, 22, 27, 33, 40 };

	private float getDuration() {
		return duration;
	}

	@Override
	protected void initPrices() {
		prices = new int[] { 500, 1500, 4500, 15000, 40000 };
	}

	private float duration;

	@Override
	public void setLevel(int level) {
		super.setLevel(level);
		// This reads the clamped level from getLevel, not the argument, so setLevel(9) stores
		// level 5 and a 40-second duration.
		duration = valueForLevel(getLevel());
		setDescription(String.format(Locale.US, "Shield lasts for %d seconds",
				(int) getDuration()));
	}

	@Override
	public String getIconName() {
		return "i_shield.png";
	}

	@Override
	protected float valueForLevel(int level) {
		if (level < 0) {
			return durations[0];
		}
		if (level > 5) {
			return durations[5];
		}
		return durations[level];
	}

	public static ShieldData create() {
		final ShieldData data = new ShieldData();

		data.setKey("Shield");
		return data;
	}

}
