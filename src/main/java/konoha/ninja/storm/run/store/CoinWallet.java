/*
 * Stores the coin balance and the best score as preferences and updates them. addCoins clamps the
 * balance, writes it at once when the group is enabled, and reports spending to StatsTracker.
 * setBestScore keeps only a higher score and writes it under the same isEnabled rule.
 */
package konoha.ninja.storm.run.store;

import com.ninja.game.fw.util.Logger;

import konoha.ninja.storm.run.leaderboard.StatsTracker;
import konoha.ninja.storm.run.progress.store.LongPreference;
import konoha.ninja.storm.run.progress.store.PreferenceGroup;
import konoha.ninja.storm.run.progress.store.XorLongPreference;

public class CoinWallet extends PreferenceGroup {

	private static final int COIN_WALLET_MAIN = 0;
	private static final int COIN_WALLET_ONE = 1;
	private static final int COIN_WALLET_THREE = 3;
	private static final int COIN_WALLET_BEST_SCORE = 4;

	public CoinWallet(int id) {
		super(id);
		initWallets();
	}
	
	public long getCoins() {
		return findById(COIN_WALLET_MAIN, XorLongPreference.class).getValue();
	}

	public long getBestScore() {
		return findById(COIN_WALLET_BEST_SCORE, XorLongPreference.class).getValue();
	}

	/**
	 * The sum is clamped to 0..9999999 before it is stored. For example, a balance of 50 with
	 * amount -80 stores 0, while StatsTracker still records 80 spent, because it uses -amount
	 * rather than the real change.
	 */
	public void addCoins(int amount) {
		long coins = getCoins();
		coins += amount;
		if (coins < 0) {
			coins = 0;
		} else if (coins > 9999999L) {
			coins = 9999999L;
		}

		XorLongPreference ipref = findById(COIN_WALLET_MAIN,
										   XorLongPreference.class);
		ipref.setValue(coins);
		
		// save and commit2 run only when isEnabled is true; otherwise the new value stays in
		// memory only.
		if (isEnabled()) {
			Logger.log("StatusGroup::addCoin() saveString =",
				ipref.serialize());
			ipref.save();
		    ipref.commit2();
		}

		if (amount < 0) {
			StatsTracker.getInstance().recordCoinsSpent(-amount);
		}
	}	

	/**
	 * Returns true only for a strictly higher score. An equal score leaves the stored value as it
	 * is and returns false.
	 */
	public boolean setBestScore(long score) {
		if (score > getBestScore()) {
			XorLongPreference ipref = findById(COIN_WALLET_BEST_SCORE, XorLongPreference.class);
			ipref.setValue(score);	
			
			if (isEnabled()) {
				ipref.save();
			    ipref.commit2();
			}
			
			return true;
		}
		return false;
	}

	private void initWallets() {
		// The main balance and the best score use the Xor variant; id 2 is not used.
		addChild(new XorLongPreference(COIN_WALLET_MAIN));
		addChild(new LongPreference(COIN_WALLET_ONE));
		addChild(new LongPreference(COIN_WALLET_THREE));
		addChild(new XorLongPreference(COIN_WALLET_BEST_SCORE));
	}
}
