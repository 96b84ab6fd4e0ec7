/*
 * Plays the shop as a person would, by taps and drags on the scene GameDriver reports in front. It
 * checks the results both on screen (scene ids, texts, found sprites) and in GameData's wallet,
 * shop, costumes and hats. The driving helpers build on one another: reveal drags the list until a
 * named sprite sits near the middle, and openRow and tapRowButton then tap it or its row's buy
 * button. Every tap is followed by play so the scene can react before the next check. The state
 * helpers read GameData directly, and magnet and costume are also used by ShopRulesTest.
 */
package konoha.ninja.storm.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;

import com.android.vending.billing.BillingService;
import com.ninja.game.fw.scene.BaseScene;

import konoha.ninja.storm.run.item.CounterItem;
import konoha.ninja.storm.run.item.TimedItem;
import konoha.ninja.storm.run.powerup.data.LeveledItemData;
import konoha.ninja.storm.run.progress.powerup.MysteryBox;
import konoha.ninja.storm.run.progress.powerup.Powerup;
import konoha.ninja.storm.run.progress.powerup.ScoreBooster;
import konoha.ninja.storm.run.progress.store.PreferenceGroup;
import konoha.ninja.storm.run.store.GameData;

import org.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The shop, reached from the home screen and played by touches: boost, costumes, coin store, mystery box. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	/** Middle of the costume carousel on the screen. */
	private static final float CAROUSEL_X = 185;
	/**
	 * The carousel is stepped by tapping 50 to either side of this point; see pickCostume.
	 */
	private static final float CAROUSEL_Y = 242;

	@Test
	public void tabBarSwitchesScreensAndBackReturnsHome() {
		PandaRun game = GameDriver.launch();
		GameDriver.play(1);

		tapButton(game, "b_boost");
		// Each tab opens its screen directly from any other tab: 11 for b_boost, 12 for
		// b_customes, 18 for b_store, while b_back returns to the home scene, 3.
		assertEquals(11, frontId(game));
		tapButton(game, "b_customes");
		assertEquals(12, frontId(game));
		tapButton(game, "b_boost");
		assertEquals(11, frontId(game));
		tapButton(game, "b_store");
		assertEquals(18, frontId(game));
		tapButton(game, "b_customes");
		assertEquals(12, frontId(game));
		tapButton(game, "b_back");
		assertEquals(3, frontId(game));

		tapButton(game, "b_store");
		assertEquals(18, frontId(game));
		tapButton(game, "b_boost");
		assertEquals(11, frontId(game));
		tapButton(game, "b_back");
		assertEquals(3, frontId(game));
		// The home scene is recognised by its b_retry button, as StartTest also expects of scene
		// 3.
		assertNotNull(GameDriver.find(GameDriver.front(game), "b_retry"));
	}

	@Test
	public void boostShopBuysWithCoins() {
		// A player who has done the tutorial, so the next run offers the items bought.
		RuntimeEnvironment.getApplication().getSharedPreferences("pandaRunGamePrefs", Context.MODE_PRIVATE).edit()
				.putString("tutorialDone", "1").commit();
		// The flag is committed before launch so the game finds it when it reads its preferences.
		PandaRun game = GameDriver.launch();
		GameDriver.play(1);
		GameData.getInstance().getCoinWallet().addCoins(5000);

		tapButton(game, "b_boost");
		assertEquals(11, frontId(game));
		assertTrue(GameDriver.texts(GameDriver.front(game)).contains("Score Booster"));

		// A single-use item: the wallet goes down, the count up.
		IEntity booster = openRow(game, "i_score_booster");
		GameDriver.tap(game, GameDriver.find(booster, "b_buy"));
		// 5000 - 2000: the score booster costs 2000 coins.
		assertEquals(3000, coins());
		assertEquals(1, scoreBooster().getCount());
		assertTrue(GameDriver.texts(booster).contains("You have: 1"));

		// An upgrade: one level up at its price.
		IEntity magnet = openRow(game, "i_magnet");
		GameDriver.tap(game, GameDriver.find(magnet, "b_buy"));
		// 3000 - 500, the magnet's first level price, as in ShopRulesTest.
		assertEquals(2500, coins());
		assertEquals(1, magnet().getLevel());
		// Its level bar shows the level: the first slot's filled icon is drawn over the empty one.
		IEntity filled = GameDriver.find(magnet, "upgrade"), bar = filled.getParent(), top = null;
		// Of the visible children at the filled icon's x, the last one in child order is kept,
		// since later children are drawn over earlier ones. The check fails if an empty slot icon
		// is drawn after the filled one.
		for (int i = 0; i < bar.getChildCount(); i++)
			if (bar.getChildByIndex(i).isVisible() && bar.getChildByIndex(i).getX() == filled.getX())
				top = bar.getChildByIndex(i);
		assertTrue(top == filled);

		// A mission skipped for coins.
		IEntity skip = openRow(game, "i_skip_mission");
		GameDriver.tap(game, GameDriver.find(skip, "b_buy"));
		// 2500 - 1500, and the skipped mission's text must leave the screen.
		assertEquals(1000, coins());
		assertFalse(GameDriver.texts(GameDriver.front(game)).contains("Skip mission 1"));

		tapButton(game, "b_back");
		tapButton(game, "b_retry");
		// Retry starts a run, scene 4, whose start must offer the score booster bought above.
		assertEquals(4, frontId(game));
		assertNotNull(GameDriver.find(GameDriver.front(game), "i_reward_score_booster"));
	}

	@Test
	public void costumesAreBoughtSelectedAndShowTheirUnlockRule() {
		ActivityController<PandaRun> controller = GameDriver.start();
		PandaRun game = controller.get();
		GameDriver.play(1);
		GameData.getInstance().getCoinWallet().addCoins(10000);

		tapButton(game, "b_customes");
		assertEquals(12, frontId(game));
		assertTrue(GameDriver.texts(GameDriver.front(game)).contains("Sage Mode"));

		// Locked by a hat count: the rule shows, nothing to buy or select.
		pickCostume(game, "Hokage Mode", 1);
		// (0/5) is the hat count rule: none of five hats is held yet.
		assertTrue(GameDriver.texts(GameDriver.front(game)).contains("(0/5)"));
		assertNull(GameDriver.find(GameDriver.front(game), "b_buy"));
		assertNull(GameDriver.find(GameDriver.front(game), "b_select"));

		// Too few coins: the coin offer comes up and nothing is bought.
		pickCostume(game, "Senju Tobirama Mode", 1);
		tapButton(game, "b_buy");
		// Scene 16 is the coin offer. b_no closes it back to the costume screen with the wallet
		// untouched, and isAvailable stays true for a costume not yet bought.
		assertEquals(16, frontId(game));
		tapButton(game, "b_no");
		assertEquals(12, frontId(game));
		assertEquals(10000, coins());
		assertTrue(costume("Senju Tobirama Mode").isAvailable());

		pickCostume(game, "Sarutobi Mode", 1);
		tapButton(game, "b_buy");
		// 10000 - 7500. A bought costume is no longer available and becomes the selected one at
		// once.
		assertEquals(2500, coins());
		assertFalse(costume("Sarutobi Mode").isAvailable());
		assertEquals("Sarutobi Mode", GameData.getInstance().getNinjaModes().getSelectedMode().getDisplayName());
		assertNotNull(GameDriver.find(GameDriver.front(game), "b_selected"));

		// Sage Mode is reached by stepping the other way and needs no purchase, only b_select.
		pickCostume(game, "Sage Mode", -1);
		tapButton(game, "b_select");
		assertEquals("Sage Mode", GameData.getInstance().getNinjaModes().getSelectedMode().getDisplayName());

		// Relaunching after destroying the activity reloads everything from storage: the wallet,
		// the bought and unbought costumes and the selection must survive.
		controller.pause().stop().destroy();
		GameDriver.launch();
		assertEquals(2500, coins());
		assertFalse(costume("Sarutobi Mode").isAvailable());
		assertTrue(costume("Senju Tobirama Mode").isAvailable());
		assertEquals("Sage Mode", GameData.getInstance().getNinjaModes().getSelectedMode().getDisplayName());
	}

	@Test
	public void coinPacksGoToTheStoreAndStayUnpaid() {
		PandaRun game = GameDriver.launch();
		GameDriver.play(1);

		tapButton(game, "b_store");
		assertEquals(18, frontId(game));
		assertTrue(GameDriver.texts(GameDriver.front(game)).contains("Stack of coins"));
		tapRowButton(game, "i_stack");
		// The row's buy button opens the store flow for pack1. Nothing answers it, so after
		// play(1) no coins have come.
		assertEquals("konoha.ninja.storm.run.pack1", BillingService.getPendingSku());
		GameDriver.play(1);
		assertEquals(0, coins());

		// Not enough coins for an item: the dialog offers the smallest pack that covers it.
		tapButton(game, "b_boost");
		IEntity booster = openRow(game, "i_score_booster");
		GameDriver.tap(game, GameDriver.find(booster, "b_buy"));
		assertEquals(16, frontId(game));
		// The booster costs 2000 and the wallet is empty, so the whole price is missing.
		assertTrue(GameDriver.texts(GameDriver.front(game)).toString().contains("You need 2,000 more coins"));
		// The pack1 flow opened from the store is still pending. Cancelling it here means the
		// pending SKU found after b_yes comes from the dialog's own purchase.
		BillingService.cancelPendingPurchase();
		tapButton(game, "b_yes");
		assertEquals(11, frontId(game));
		// b_yes returns to the boost shop, 11, while the pack1 flow it opened waits unpaid, so
		// neither coins nor the booster arrive.
		assertEquals("konoha.ninja.storm.run.pack1", BillingService.getPendingSku());
		GameDriver.play(1);
		assertEquals(0, coins());
		assertEquals(0, scoreBooster().getCount());
	}

	@Test
	public void mysteryBoxesOpenOneAfterAnotherIntoWalletOrItems() {
		PandaRun game = GameDriver.launch();
		GameDriver.play(1);
		// Two boxes picked up in a run wait at home.
		GameData.getInstance().getShop().findByClass(MysteryBox.class).addCount(2);
		// play(0.5) lets the home screen show the box icon for the count of 2.
		GameDriver.play(0.5f);

		tapButton(game, "i_mystery_box");
		assertEquals(15, frontId(game));
		openBoxAndCheckReward(game);
		// After the reward shows, a tap anywhere continues. With a box left, the box screen, 15,
		// stays in front asking for the next tap.
		GameDriver.tap(game, 400, 300);
		GameDriver.play(1);
		assertEquals(15, frontId(game));
		assertTrue(GameDriver.texts(GameDriver.front(game)).contains("Tap to open"));
		openBoxAndCheckReward(game);
		GameDriver.tap(game, 400, 300);
		GameDriver.play(1);
		// With both boxes opened, the screen returns home and the icon is gone.
		assertEquals(3, frontId(game));
		assertNull(GameDriver.find(GameDriver.front(game), "i_mystery_box"));

		// A box bought in the boost shop opens at once.
		long before = coins();
		GameData.getInstance().getCoinWallet().addCoins(500);
		tapButton(game, "b_boost");
		IEntity box = openRow(game, "i_mystery_box");
		GameDriver.tap(game, GameDriver.find(box, "b_buy"));
		GameDriver.play(1);
		// The 500 added pays for the box, so the wallet is back at its earlier value; this is
		// checked before the box is opened so a coin reward cannot blur it.
		assertEquals(before, coins());
		assertEquals(15, frontId(game));
		openBoxAndCheckReward(game);
	}

	// ===========================================================
	// Driving
	// ===========================================================

	/** Taps the box and checks that exactly one kind of reward arrived: coins, items or a hat. */
	private static void openBoxAndCheckReward(PandaRun game) {
		// The three measures are taken before the tap and compared after play(2), which gives the
		// reveal time to finish. The screen texts are the assertion message, so a failure shows
		// what the box said.
		long coins = coins();
		int items = powerupCount();
		int hats = hatProgress();
		GameDriver.tap(game, 400, 300);
		GameDriver.play(2);
		// Coins and items count only if they rose, while hats compare with != so any change
		// counts.
		int kinds = (coins() > coins ? 1 : 0) + (powerupCount() > items ? 1 : 0) + (hatProgress() != hats ? 1 : 0);
		assertEquals(GameDriver.texts(GameDriver.front(game)).toString(), 1, kinds);
		assertTrue(GameDriver.texts(GameDriver.front(game)).contains("Tap to continue"));
	}

	/** Taps the visible button drawn with the named image, then lets the screen settle. */
	private static void tapButton(PandaRun game, String name) {
		IEntity button = GameDriver.find(GameDriver.front(game), name);
		// The name is the failure message, so a missing button is named.
		assertNotNull(name, button);
		GameDriver.tap(game, button);
		GameDriver.play(1);
	}

	/** Taps the buy button of the list row whose icon is the named image. */
	private static void tapRowButton(PandaRun game, String icon) {
		// The icon and the buy button are siblings in the row, hence getParent before find.
		IEntity row = reveal(game, icon).getParent();
		GameDriver.tap(game, GameDriver.find(row, "b_buy"));
		GameDriver.play(0.5f);
	}

	/** Scrolls the row with the named icon into view and taps it open; returns the row. */
	private static IEntity openRow(PandaRun game, String icon) {
		IEntity sprite = reveal(game, icon);
		// Tapping the icon opens the row, and play(0.5) lets it open before the caller looks for
		// b_buy in the returned row.
		GameDriver.tap(game, sprite);
		GameDriver.play(0.5f);
		return sprite.getParent();
	}

	/** Drags the list until the named sprite is in the middle of the list's window. */
	private static IEntity reveal(PandaRun game, String name) {
		IEntity sprite = GameDriver.find(GameDriver.front(game), name);
		assertNotNull(name, sprite);
		for (int i = 0; i < 10; i++) {
			// The sprite's centre, local (0, half its height), in scene coordinates; only y is
			// used.
			float y = sprite.convertLocalToSceneCoordinates(0, sprite.getHeight() * 0.5f)[1];
			// dy is how far the centre lies from y = 250, clamped to ±200 per drag; within 20 it
			// counts as revealed.
			float dy = Math.max(-200, Math.min(200, 250 - y));
			if (Math.abs(dy) < 20)
				break;
			// The drag is centred on 250 and spans dy plus 12 in its direction: a centre at 600
			// gives dy = -200 and a drag from 350 to 138. After ten drags the sprite is returned
			// wherever it is, without failing.
			drag(game, 150, 250 - dy * 0.5f, 250 + dy * 0.5f + Math.signum(dy) * 12);
		}
		return sprite;
	}

	private static void drag(PandaRun game, float x, float fromY, float toY) {
		GameDriver.touch(game, MotionEvent.ACTION_DOWN, x, fromY);
		GameDriver.play(0.02f);
		// Ten moves, each a tenth of the way, with 0.02 s of play between touches, so the list
		// sees a steady drag rather than a jump.
		for (int i = 1; i <= 10; i++) {
			GameDriver.touch(game, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10);
			GameDriver.play(0.02f);
		}
		GameDriver.touch(game, MotionEvent.ACTION_UP, x, toY);
		// play(0.5) lets the list settle before reveal measures again.
		GameDriver.play(0.5f);
	}

	/** Taps the costume carousel one slot to the given side until the named costume is shown. */
	private static void pickCostume(PandaRun game, String name, int side) {
		// At most eight steps; the assert after the loop names the costume if it never shows.
		for (int i = 0; i < 8 && !GameDriver.texts(GameDriver.front(game)).contains(name); i++) {
			GameDriver.tap(game, CAROUSEL_X + side * 50, CAROUSEL_Y);
			GameDriver.play(1);
		}
		assertTrue(name, GameDriver.texts(GameDriver.front(game)).contains(name));
	}

	// ===========================================================
	// The player's state
	// ===========================================================

	private static int frontId(PandaRun game) {
		return ((BaseScene) GameDriver.front(game)).getSceneId();
	}

	private static long coins() {
		return GameData.getInstance().getCoinWallet().getCoins();
	}

	private static Powerup scoreBooster() {
		return GameData.getInstance().getShop().findByClass(ScoreBooster.class);
	}

	static LeveledItemData magnet() {
		// The magnet is the first child of the achievements group, cast to LeveledItemData.
		return (LeveledItemData) GameData.getInstance().getAchievements().getChild(0);
	}

	static TimedItem costume(String name) {
		PreferenceGroup modes = GameData.getInstance().getNinjaModes().getModes();
		// Linear search by display name. A name not found throws AssertionError, so the test fails
		// naming it.
		for (int i = 0; i < modes.getChildCount(); i++) {
			TimedItem mode = (TimedItem) modes.getChild(i);
			if (name.equals(mode.getDisplayName()))
				return mode;
		}
		throw new AssertionError(name);
	}

	private static int powerupCount() {
		int count = 0;
		PreferenceGroup shop = GameData.getInstance().getShop();
		for (int i = 0; i < shop.getChildCount(); i++)
			count += ((Powerup) shop.getChild(i)).getCount();
		return count;
	}

	/** Hats held, plus a full set for each costume unlocked by hats. */
	private static int hatProgress() {
		int progress = 0;
		PreferenceGroup hats = GameData.getInstance().getHats();
		for (int i = 0; i < hats.getChildCount(); i++)
			progress += ((CounterItem) hats.getChild(i)).getCount();
		PreferenceGroup modes = GameData.getInstance().getNinjaModes().getModes();
		for (int i = 0; i < modes.getChildCount(); i++) {
			TimedItem mode = (TimedItem) modes.getChild(i);
			// A costume with a reward that is no longer available counts 1000 as a full set. This
			// is far above the hat counts here (a rule of 0/5), so an unlock always moves the
			// total.
			if (mode.getReward() != null && !mode.isAvailable())
				progress += 1000;
		}
		return progress;
	}
}
