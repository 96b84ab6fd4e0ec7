package konoha.ninja.storm.run.powerup.data;

import com.ninja.game.fw.util.ServiceLocator;
import konoha.ninja.storm.run.hud.CoinHud;
import konoha.ninja.storm.run.leaderboard.GAUtils;
import konoha.ninja.storm.run.progress.BonusItem;
import konoha.ninja.storm.run.progress.ItemIcon;
import konoha.ninja.storm.run.store.GameData;
import konoha.ninja.storm.run.scene.CoinPurchaseScene;

/**
 * Item with levels 0 to MAX_LEVEL that are bought with coins. prices[level] is the price of
 * the next upgrade.
 */
public abstract class LeveledItemData extends BonusItem {
	protected int[] prices;

	private int level;
	private int maxLevel;

	public int getLevel() {
		return level;
	}

	public void setLevel(final int pLevel) {
		// Only the top is clamped, so pLevel must not be negative or prices[getLevel()] fails.
		level = pLevel > getMaxLevel() ? getMaxLevel() : pLevel;
		if (isMaxed()) {
			// Five prices cover upgrades from levels 0-4. At level 5 the last price is kept,
			// because prices[5] would be out of range.
			setCost(prices[prices.length - 1]);
		} else {
			setCost(prices[getLevel()]);
		}
	}

	protected abstract float valueForLevel(int level);

	protected int getMaxLevel() {
		return maxLevel;
	}

	protected void setMaxLevel(final int maxLevel) {
		this.maxLevel = maxLevel;
	}

	public boolean isMaxed() {
		return getLevel() >= getMaxLevel();
	}

	// The icon's count raises the level when it applies to any type or to this one.
	public float getEffectiveValue(final ItemIcon icon) {
		if (icon != null) {
			final int count = icon.getCount();
			if (count > 0) {
				final int target = icon.getTypeId();
				if (target < 0 || target == getTypeId()) {
					// Example: a count of 2 at level 4 asks for level 6, which valueForLevel
					// clamps to 5.
					return valueForLevel(count + getLevel());
				}
			}
		}
		return valueForLevel(getLevel());
	}

	protected abstract void initPrices();

	private static final int MAX_LEVEL = 5;

	public LeveledItemData(final int typeId) {
		super(typeId);
		setMaxLevel(MAX_LEVEL);
		// This runs in the base constructor before subclass fields are initialised, so overrides
		// may only use static data. It must precede setLevel, which reads prices.
		initPrices();
		setLevel(0);
	}

	@Override
	public String encode() {
		return String.valueOf(getLevel());
	}

	@Override
	public void decode(final String str) {
		setLevel(Integer.parseInt(str));
	}

	public boolean tryUpgrade() {
		boolean success = true;
		// A maxed item never spends coins or opens the purchase scene.
		if (getLevel() >= getMaxLevel()) {
			success = false;
		} else {
			final long coins = GameData.getInstance().getCoinWallet().getCoins();
			// Example: a cost of 1500 with 1000 coins gives a deficit of 500, which is passed to
			// the scene along with the balance.
			final long deficit = getCost() - coins;
			if (deficit > 0) {
				// Not enough coins: offer the coin purchase scene.
				final CoinPurchaseScene scene = ServiceLocator.get(CoinPurchaseScene.class);
				ServiceLocator.show(scene.setupPurchase(deficit, coins));
				success = false;
			} else {
				GameData.getInstance().getCoinWallet().addCoins(-getCost());
				CoinHud.refresh();
				// The coins are taken first, then setLevel sets the price of the next step.
				setLevel(getLevel() + 1);
				save();
				notifyChanged();
				GAUtils.getInstance().onUpgradeItem(getKey(), getLevel());
			}
		}
		return success;
	}
}
