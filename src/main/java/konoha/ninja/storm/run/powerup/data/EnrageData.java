/*
 * Enrage upgrade: each level maps to a duration from durations, which is kept in duration and
 * written into the description as whole seconds.
 */
package konoha.ninja.storm.run.powerup.data;

import java.util.Locale;

public class EnrageData extends LeveledItemData {
	private EnrageData() {
		super(6);
	}

	private static int[] durations = { 10, 12, 15, 19, 24, 30 };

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
		duration = valueForLevel(getLevel());
		setDescription(String.format(Locale.US, "Enraged Naruto lasts for %d seconds",
				(int) getDuration()));
	}

	@Override
	public String getIconName() {
		return "i_fever.png";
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

	public static EnrageData create() {
		final EnrageData data = new EnrageData();

		data.setKey("Enrage");
		return data;
	}

}
