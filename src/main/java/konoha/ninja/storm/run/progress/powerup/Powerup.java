/*
 * Base for stackable items bought with coins. Subclasses set limit and price in initialize(),
 * which the constructor calls, and the count is kept between 0 and the limit. activate() is the
 * buy path: it checks the limit, then the wallet. It then opens the purchase scene, opens the box
 * scene, or adds one and persists the new count.
 */
package konoha.ninja.storm.run.progress.powerup;

import com.ninja.game.fw.util.ServiceLocator;

import java.util.Locale;

import konoha.ninja.storm.run.hud.CoinHud;
import konoha.ninja.storm.run.leaderboard.GAUtils;
import konoha.ninja.storm.run.progress.BonusItem;
import konoha.ninja.storm.run.store.GameData;
import konoha.ninja.storm.run.scene.CoinPurchaseScene;
import konoha.ninja.storm.run.scene.MysteryBoxScene;

public abstract class Powerup extends BonusItem {

	private int count;
	private int limit;

	public int getCount() {
		return count;
	}

	/**
	 * Clamps to the range 0 to limit; with limit 99, 120 gives 99 and -3 gives 0.
	 */
	protected void setCount(int count) {
		if (count >= getLimit()) {
			count = getLimit();
		}
		this.count = count < 0 ? 0 : count;
	}

	public int getLimit() {
		return limit;
	}

	protected void setLimit(int limit) {
		this.limit = limit;
	}

	public Powerup(int id) {
		super(id);
		initialize();
	}

	abstract protected void initialize();

	public String describe() {
		return String.format(Locale.US, "You have: %d", this.count);
	}

	public void addCount(int amount) {
		setCount(getCount()+ amount);
	}
	
	/**
	 * Passing the negated count drives the value below zero, which setCount clamps to 0.
	 */
	public void clearCount() {
		setCount(-getCount());
	}
	
	public abstract String getRewardIconName();

	@Override
	public String serialize() {
		return String.valueOf(count);
	}

	@Override
	public void parse(String data) {
		// The parsed count is stored as is, without the clamp of setCount.
		count = Integer.parseInt(data);
	}

	public boolean consumeOne() {
		boolean ok = false;
		if (getCount() > 0) {
			setCount(getCount() - 1);
			ok = true;
		}
		return ok;
	}

	public boolean activate() {
		boolean handled = false;
		if (getCount() >= getLimit()) {
			handled = false;
		} else {
			long coins = GameData.getInstance().getCoinWallet().getCoins();
			// For example, price 1000 with 600 coins gives 400, which is the shortfall offered for
			// purchase, and handled stays false.
			long extra = (getPrice() - coins);
			if (extra > 0) {
				// not enough coins: offer to buy the missing amount
				CoinPurchaseScene scene = ServiceLocator.get(CoinPurchaseScene.class);
				ServiceLocator.show(scene.setupPurchase(extra,coins));
			} else {
				GameData.getInstance().getCoinWallet().addCoins(-getPrice());
				CoinHud.refresh();
				if (this instanceof MysteryBox) {
					MysteryBoxScene mbs = ServiceLocator.get(MysteryBoxScene.class);
					mbs.reopenBox().showOverCurrentScene();
				} else {
					addCount(1);
					save();
					commit2();
				}
				GAUtils.getInstance().onBuyItem(getName());
				handled = true;
			}
		}
		return handled;
	}
}
