/*
 * Supercoin upgrade: the level selects a coin value from coinsPerLevel, which is stored as an int
 * in coins and shown in the description.
 */
package konoha.ninja.storm.run.powerup.data;

import com.ninja.game.fw.util.Logger;

import java.util.Locale;

public class SupercoinData extends LeveledItemData {

	/**
	 * coins has no initializer because the base constructor's setLevel call assigns it before this
	 * class's initializers run.
	 */
	private int coins;

	private SupercoinData() {
		super(7);
	}

	private int getCoins() {
		return coins;
	}

	private static int[] coinsPerLevel = { 10, 15, 20, 30, 40, 50 };

	@Override
	public void setLevel(int level) {
		super.setLevel(level);
		// valueForLevel returns whole numbers here, so the cast loses nothing; level 3 gives 30
		// coins.
		coins = (int) valueForLevel(getLevel());
		this.setDescription(String.format(Locale.US, "A supercoin worth %d coins", getCoins()));
	}

	@Override
	protected void initPrices() {
		prices = new int[] { 500, 1500, 4500, 15000, 40000 };
	}

	@Override
	public String getIconName() {
		return "i_multicoins.png";
	}

	@Override
	protected float valueForLevel(int level) {
		Logger.debug("MagnetData::getValue() - level = ", level);
		if (level < 0) {
			return coinsPerLevel[0];
		}
		if (level > 5) {
			return coinsPerLevel[5];
		}
		return coinsPerLevel[level];
	}

	public static SupercoinData create() {
		final SupercoinData data = new SupercoinData();
		data.setKey("Supercoin");
		return data;
	}

}
