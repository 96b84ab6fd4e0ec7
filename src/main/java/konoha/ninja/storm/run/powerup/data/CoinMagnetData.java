/*
 * Coin magnet upgrade whose level picks a duration in seconds from durations and rewrites the
 * description; the range is fixed at 150 for every level.
 */
package konoha.ninja.storm.run.powerup.data;

import com.ninja.game.fw.util.Logger;

import java.util.Locale;

public class CoinMagnetData extends LeveledItemData {

	private float range;
	/**
	 * range and seconds have no initializers because setLevel first runs inside the base
	 * constructor, and an initializer would then overwrite the values it set.
	 */
	private float seconds;

	private CoinMagnetData() {
		super(0);
	}

	private static int[] durations = { 10, 12, 15, 19, 24, 30 };

	public float getRange() {
		return range;
	}

	@Override
	public void setLevel(final int level) {
		super.setLevel(level);
		range = 150f;
		seconds = valueForLevel(getLevel());
		setDescription(String.format(Locale.US, "Coin manget lasts for %d seconds",
				(int) seconds));
	}

	@Override
	protected void initPrices() {
		prices = new int[] { 500, 1500, 4500, 15000, 40000 };
	}

	@Override
	public String getIconName() {
		return "i_magnet.png";
	}

	@Override
	protected float valueForLevel(final int level) {
		Logger.debug("MagnetData::getValue() - level = ", level);
		if (level < 0) {
			return durations[0];
		}
		if (level > 5) {
			return durations[5];
		}
		return durations[level];
	}

	public static CoinMagnetData create() {
		final CoinMagnetData data = new CoinMagnetData();
		data.setKey("Coin Magnet");
		return data;
	}
}
