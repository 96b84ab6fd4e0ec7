/*
 * Drives the shop's rules directly through GameData's singletons rather than by touches. Upgrades
 * and single-use items are bought against the coin wallet. Store packs go through BillingService's
 * static pending flow, which the test opens with startPurchase and then completes or cancels
 * itself. Each test launches the game first, since the singletons are read only after launch. The
 * last test keeps the ActivityController so it can destroy the activity and launch again to check
 * what was stored.
 */
package konoha.ninja.storm.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.BillingService;
import com.ninja.game.fw.scene.BaseScene;

import konoha.ninja.storm.run.item.PurchaseItem;
import konoha.ninja.storm.run.powerup.base.Perk;
import konoha.ninja.storm.run.progress.powerup.HeadStart;
import konoha.ninja.storm.run.progress.powerup.PowerBooster;
import konoha.ninja.storm.run.progress.powerup.Powerup;
import konoha.ninja.storm.run.progress.powerup.ScoreBooster;
import konoha.ninja.storm.run.store.GameData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The shop's rules: prices, the upgrade cap, and store purchases granted only once paid. */
@RunWith(RobolectricTestRunner.class)
public class ShopRulesTest {

	@Test
	public void tooFewCoinsBuyNothing() {
		GameDriver.launch();
		GameDriver.play(1);
		// 499 is one coin short of the magnet's first level price of 500, so the refused upgrade
		// must leave both the level and the wallet as they were.
		addCoins(499);

		assertFalse(ShopTest.magnet().tryUpgrade());
		assertEquals(0, ShopTest.magnet().getLevel());
		assertEquals(499, coins());

		// Exactly the price is enough.
		addCoins(1);
		assertTrue(ShopTest.magnet().tryUpgrade());
		assertEquals(0, coins());

		// No more than the limit, whatever the coins.
		item(ScoreBooster.class).addCount(99);
		addCoins(2000);
		assertFalse(item(ScoreBooster.class).activate());
		// The refusal is checked on the wallet too: all 2000 coins stay.
		assertEquals(2000, coins());
	}

	@Test
	public void upgradesStopAtTheirMaximumLevel() {
		PandaRun game = GameDriver.launch();
		GameDriver.play(1);
		// The wallet holds exactly the five prices' sum, 61500, so each step must charge its own
		// price and the wallet ends at 0; the sixth call, at level 5, must be refused.
		addCoins(500 + 1500 + 4500 + 15000 + 40000);

		int[] prices = {500, 1500, 4500, 15000, 40000};
		for (int price : prices) {
			long before = coins();
			assertTrue(ShopTest.magnet().tryUpgrade());
			assertEquals(price, before - coins());
		}
		assertEquals(5, ShopTest.magnet().getLevel());
		assertFalse(ShopTest.magnet().tryUpgrade());
		assertEquals(5, ShopTest.magnet().getLevel());
		assertEquals(0, coins());
		// A refused upgrade called directly opens no other screen: the home scene, id 3, stays in
		// front.
		assertEquals(3, frontId(game));
	}

	@Test
	public void storePurchasesAreGrantedOnlyWhenPaid() {
		ActivityController<PandaRun> controller = GameDriver.start();
		GameDriver.play(1);
		PurchaseItem stack = (PurchaseItem) GameData.getInstance().getCoinPacks().getChild(0);

		stack.startPurchase();
		assertEquals("konoha.ninja.storm.run.pack1", BillingService.getPendingSku());
		GameDriver.play(1);
		// play(1) before the cancel shows that an open flow credits nothing while it waits.
		assertTrue(BillingService.cancelPendingPurchase());
		assertEquals(0, coins());

		stack.startPurchase();
		assertTrue(BillingService.completePendingPurchase());
		assertEquals(10000, coins());
		// BillingService clears the pending flow when it finishes, so a second completion finds
		// none and returns false, and no coins are added twice.
		assertFalse(BillingService.completePendingPurchase());
		assertEquals(10000, coins());
		// Delivered, the pack can be bought again.
		stack.startPurchase();
		// BillingService refuses an owned SKU at once, so a new pending pack1 flow proves the game
		// consumed the pack after delivering it.
		assertEquals("konoha.ninja.storm.run.pack1", BillingService.getPendingSku());
		assertTrue(BillingService.cancelPendingPurchase());

		// The starter pack brings its coins and items, the double coins perk itself.
		Perk doubleCoins = (Perk) GameData.getInstance().getStarterPack().getChild(0);
		Perk starter = (Perk) GameData.getInstance().getStarterPack().getChild(1);
		starter.startPurchase();
		assertTrue(BillingService.completePendingPurchase());
		// 10000 from the earlier pack plus 7500 from the starter pack.
		assertEquals(17500, coins());
		assertEquals(5, item(HeadStart.class).getCount());
		assertEquals(3, item(PowerBooster.class).getCount());
		assertEquals(1, item(ScoreBooster.class).getCount());
		doubleCoins.startPurchase();
		assertTrue(BillingService.completePendingPurchase());
		assertEquals(17500, coins());

		// A full wallet opens no purchase.
		addCoins(9999999 - 17500);
		stack.startPurchase();
		assertNull(BillingService.getPendingSku());

		// Destroying the activity and launching again reloads GameData from storage, so the perks
		// and the five head starts must have been saved.
		controller.pause().stop().destroy();
		GameDriver.launch();
		assertTrue(GameData.getInstance().getStarterPack().isDoubleCoinPurchased());
		assertTrue(((Perk) GameData.getInstance().getStarterPack().getChild(1)).isPurchased());
		assertEquals(5, item(HeadStart.class).getCount());
	}

	private static void addCoins(int coins) {
		GameData.getInstance().getCoinWallet().addCoins(coins);
	}

	private static long coins() {
		return GameData.getInstance().getCoinWallet().getCoins();
	}

	private static int frontId(PandaRun game) {
		return ((BaseScene) GameDriver.front(game)).getSceneId();
	}

	private static <T extends Powerup> T item(Class<T> type) {
		return GameData.getInstance().getShop().findByClass(type);
	}
}
