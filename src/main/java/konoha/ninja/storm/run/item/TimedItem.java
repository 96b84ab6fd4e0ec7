/*
 * An item with a one-day window, marked used either by reaching a counter target through
 * addProgress or by paying coins through claim. startTime encodes the window: 0 means not started,
 * a positive value is the start in milliseconds, and -1 means expired or used. State is written as
 * "used,startTime,collected", and the methods that change it then call save and commit2.
 */
package konoha.ninja.storm.run.item;

import com.ninja.game.fw.util.ServiceLocator;

import konoha.ninja.storm.run.leaderboard.GAUtils;
import konoha.ninja.storm.run.hud.CoinHud;
import konoha.ninja.storm.run.progress.ItemIcon;
import konoha.ninja.storm.run.scene.CoinPurchaseScene;
import konoha.ninja.storm.run.store.GameData;

public class TimedItem extends SingleUseItem {
	public static final int KIND_0 = 0;
	public static final int KIND_1 = 1;
	public static final int KIND_2 = 2;
	public static final int KIND_3 = 3;
	public static final int KIND_4 = 4;
	public static final int KIND_5 = 5;
	public static final int KIND_6 = 6;
	public static final int KIND_7 = 7;
	public static final int KIND_8 = 8;
	public static final int KIND_9 = 9;

	private static final int DAY_SECONDS = 24 * 60 * 60;

	/**
	 * For items without a reward this is the coin cost that claim deducts; items with a reward get
	 * 0.
	 */
	private int slot;

	private Reward reward;

	private String title;
	private String link;

	private ItemIcon icon;

	private long startTime;
	private boolean collected;
	private final boolean repeatable;

	protected TimedItem(int iId, boolean repeatable) {
		super(iId);
		this.repeatable = repeatable;
	}

	private TimedItem setSlot(int iSlot) {
		slot = iSlot;
		return this;
	}

	public int getSlot() {
		return slot;
	}

	public boolean isRepeatable() {
		return repeatable;
	}

	public String getTitle() {
		return title;
	}

	public Reward getReward() {
		return reward;
	}

	@Override
	public String getUrl() {
		return link;
	}

	public ItemIcon getIcon() {
		return icon;
	}

	// Seconds left of the one-day window; once it runs out the start time is set to -1.
	public int getRemainingTime(long pTime) {
		int iTime = 0;
		if (isActive()) {
			// Times are in milliseconds. An item started 3,600,000 ms before pTime leaves 86400 -
			// 3600 = 82800 seconds, and a repeatable item not yet started reports the full 86400.
			iTime = DAY_SECONDS - (startTime > 0 ? (int) ((pTime - startTime) / 1000) : 0);
			if (iTime < 0) {
				iTime = 0;
				startTime = -1;
				save();
				commit2();
			}
		}
		return iTime;
	}

	public void startCooldown(long pTime) {
		if (startTime == 0 && isActive()) {
			startTime = pTime;
			save();
			commit2();
		}
	}

	public boolean isActive() {
		// Repeatable items count as active before the window starts; other items count only once
		// the start time is positive.
		return isAvailable() && (repeatable ? startTime >= 0 : startTime > 0);
	}

	public boolean isCollectable() {
		return !used && repeatable && !collected;
	}

	public void collect() {
		if (!collected && isActive()) {
			collected = true;
			save();
			commit2();
		}
	}

	@Override
	public String serialize() {
		int iUsed = (used) ? 1 : 0;
		int iCollected = (collected) ? 1 : 0;
		return iUsed + "," + startTime + "," + iCollected;
	}

	@Override
	public void parse(String sVal) {
		// For example, "0,5000,1" gives unused, started at 5000 and collected. A missing time
		// means not started, and a missing third field leaves collected unchanged.
		String[] data = sVal.split(",");
		used = Integer.parseInt(data[0]) != 0;
		if (data.length > 1) {
			startTime = Long.parseLong(data[1]);
		} else {
			startTime = 0;
		}
		if (!isAvailable()) {
			startTime = -1;
		}
		if (data.length > 2) {
			collected = Integer.parseInt(data[2]) != 0;
		}
	}

	@Override
	public String getName() {
		return (icon.getName() != null) ? icon.getName() : super.getName();
	}

	public void addProgress(int iType, int iCount) {
		if (!isAvailable()) {
			return;
		}

		// Only progress of the reward's counter type counts, and items without a reward ignore all
		// progress.
		if (reward == null || iType != reward.getCounterId()) {
			return;
		}

		CounterItem mCounter = GameData.getInstance().getHats().getHat(reward.getCounterId());
		mCounter.addCount(iCount);
		// Overshoot carries over: with a target of 10 and a count of 8, adding 5 gives 13, so the
		// item is marked used and the counter keeps 3.
		if (mCounter.getCount() >= reward.getTarget()) {
			markUsed();
			mCounter.addCount(-reward.getTarget());
			GAUtils.getInstance().onCostumeUnlocked2(getDisplayName());
		}
		mCounter.save();
		save();
		commit2();
	}

	public static TimedItem create(int iId, String sId, String sName, String sTitle, String sUrl, int iSlot, Reward pReward, ItemIcon pIcon,
			boolean repeatable) {
		TimedItem result = new TimedItem(iId, repeatable);
		result.setDisplayName(sId).setName(sName);
		result.link = sUrl;
		result.title = sTitle;

		if (pReward != null) {
			result.setSlot(0);
			result.reward = pReward;
		} else {
			result.setSlot(iSlot);
			result.reward = null;
			// An item with no reward and a cost of 0 starts out used.
			if (iSlot == 0) {
				result.markUsed();
			}
		}
		if (pIcon != null) {
			result.icon = pIcon;
		} else {
			result.icon = ItemIcon.getDefault();
		}
		return result;
	}

	public boolean claim() {
		boolean hasClaimed = false;
		long myCoin = GameData.getInstance().getCoinWallet().getCoins();

		// With a cost of 500 and 320 coins, 180 are missing and the coin purchase scene opens for
		// that amount. With 600 coins, 500 are spent, the item is marked used and true is
		// returned.
		long needCoin = getSlot() - myCoin;
		if (needCoin > 0) {
			ServiceLocator.show(ServiceLocator.get(CoinPurchaseScene.class).setupPurchase(needCoin, myCoin));

		} else {
			hasClaimed = true;
			GameData.getInstance().getCoinWallet().addCoins(-getSlot());
			CoinHud.refresh();
			markUsed();
			save();
			commit2();

			GAUtils.getInstance().onCostumeUnlocked2(getDisplayName());
		}

		return hasClaimed;

	}
}
