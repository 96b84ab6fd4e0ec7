/*
 * End-to-end tests of the end of a run, driven only through GameDriver. Each test launches with
 * launch(), taps buttons by texture name with tapButton and advances the clock to move between
 * scenes. The front scene is told apart by the id its BaseScene reports (frontId), and the HUD
 * score and visible texts are read back to check what the player sees. runUntilDeath and
 * untilGameOver wait a bounded time and then assert the expected scene, so a game that never ends
 * fails instead of hanging.
 */
package konoha.ninja.storm.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.ninja.game.fw.scene.BaseScene;
import com.ninja.game.fw.util.ServiceLocator;

import konoha.ninja.storm.run.scene.MysteryBoxScene;
import konoha.ninja.storm.run.scene.ReviveScene;
import konoha.ninja.storm.run.scene.SceneGame;
import konoha.ninja.storm.run.store.CoinWallet;
import konoha.ninja.storm.run.store.GameData;

import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * The end of a run: pause, revive, game over and best score, played from a launched PandaRun by
 * touches and the clock. The player has done the tutorial, so a run that meets its death offers a
 * revive; the runs here end the way a player's does who never jumps.
 */
@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

	@Test
	public void pauseShowsMissionsResumesAfterCountdownRetriesAndGoesHome() {
		ActivityController<PandaRun> controller = launch();
		PandaRun game = controller.get();
		tapButton(game, "b_retry");
		GameDriver.play(1);
		// Id 4 is the scene in front while a run goes on; later checks compare with it.
		assertEquals(4, frontId(game));

		tapButton(game, "b_pause");
		// The pause button brings up the scene with id 5, whose texts include the mission set.
		assertEquals(5, frontId(game));
		String paused = GameDriver.texts(GameDriver.front(game)).toString();
		assertTrue(paused, paused.contains("Mission set #"));
		long score = hudScore(game);
		GameDriver.play(1);
		// One second of clock changes nothing while paused.
		assertEquals("the run stands still while paused", score, hudScore(game));

		// Resuming first shows a countdown scene whose only visible text is "3". After 1.5 s it is
		// still in front and the score has not moved; after 3.5 s in all the run is back and
		// scoring.
		tapButton(game, "b_resume");
		assertEquals(20, frontId(game));
		assertEquals("[3]", GameDriver.texts(GameDriver.front(game)).toString());
		GameDriver.play(1.5f);
		assertEquals(20, frontId(game));
		assertEquals(score, hudScore(game));
		GameDriver.play(2);
		assertEquals(4, frontId(game));
		GameDriver.play(0.5f);
		assertTrue("the run goes on", hudScore(game) > score);

		tapButton(game, "b_pause");
		// Retry from pause starts a new run at once, so the score drops below the earlier one.
		tapButton(game, "b_retry");
		assertEquals(4, frontId(game));
		assertTrue("a new run starts", hudScore(game) < score);
		GameDriver.play(0.5f);

		tapButton(game, "b_pause");
		tapButton(game, "b_home");
		// b_home leads to the scene with id 3, where b_retry starts the next run.
		assertEquals(3, frontId(game));

		tapButton(game, "b_retry");
		GameDriver.play(1);
		// controller.pause() runs the activity's pause, which must bring up the same pause scene
		// as the button. resume is then called so the controller ends resumed.
		controller.pause();
		assertEquals("leaving the app pauses the run", 5, frontId(game));
		controller.resume();
	}

	@Test
	public void reviveOfferPaysFromTheWalletAndRunsOnOrEndsTheRun() {
		PandaRun game = launch().get();
		CoinWallet wallet = GameData.getInstance().getCoinWallet();
		// 1500 coins cover one revive at 1000.
		wallet.addCoins(1500);
		tapButton(game, "b_retry");

		runUntilDeath(game);
		assertTrue(texts(game), GameDriver.texts(GameDriver.front(game)).contains("1000"));
		long coins = wallet.getCoins();
		tapButton(game, "b_yes");
		// Coins are read right before the tap, so exactly the 1000 shown is taken.
		assertEquals(coins - 1000, wallet.getCoins());
		assertEquals(4, frontId(game));
		assertTrue(ServiceLocator.get(SceneGame.class).getPlayer().isAlive());
		long score = hudScore(game);
		GameDriver.play(1);
		assertTrue("the run goes on", hudScore(game) > score);

		runUntilDeath(game);
		// The second offer is declined with b_no, which must lead on to game over.
		tapButton(game, "b_no");
		untilGameOver(game);
	}

	@Test
	public void gameOverCountsUpSavesTheBestScoreAndOffersRetryBoostAndHome() {
		PandaRun game = launch().get();
		tapButton(game, "b_retry");
		runUntilDeath(game);
		long total = hudScore(game);
		assertTrue(total > 0);
		untilGameOver(game); // the revive countdown runs out

		// After 0.2 s the count-up has not reached the total. Two seconds later the full total
		// shows, along with the new-best icon, because the fresh wallet's best (shown as 0 before
		// any run) is beaten, and the total is saved as best.
		GameDriver.play(0.2f);
		List<String> counting = GameDriver.texts(GameDriver.front(game));
		assertFalse(counting.toString(), counting.contains(String.valueOf(total)));
		GameDriver.play(2);
		assertTrue(texts(game), GameDriver.texts(GameDriver.front(game)).contains(String.valueOf(total)));
		assertNotNull("new best", GameDriver.find(GameDriver.front(game), "icon_new_highscore"));
		assertEquals(total, GameData.getInstance().getCoinWallet().getBestScore());

		tapButton(game, "b_boost");
		// b_boost opens the scene with id 11. The back key and a second of clock return to the
		// game over scene.
		assertEquals(11, frontId(game));
		game.onBackPressed();
		GameDriver.play(1);
		assertEquals(8, frontId(game));

		// The placeholder frame of the friends panel is wider than the game's: its sign-in button
		// covers the lower part of the home button, so the player taps the upper edge.
		tapButton(game, "b_home");
		assertEquals(3, frontId(game));
		tapButton(game, "b_retry");
		runUntilDeath(game);
		untilGameOver(game);
		GameDriver.play(2);
		// b_retry on the game over screen starts a new run with a live panda.
		tapButton(game, "b_retry");
		assertEquals(4, frontId(game));
		assertTrue(ServiceLocator.get(SceneGame.class).getPlayer().isAlive());
	}

	@Test
	public void bestScoreShowsTheBestSignsInAndRanksTheScoresSubmittedAfterARun() {
		PandaRun game = launch().get();
		tapButton(game, "b_highscore");
		// Before any run, the best score shown is 0 and no one is signed in.
		assertEquals(22, frontId(game));
		List<String> ranked = GameDriver.texts(GameDriver.front(game));
		assertEquals("0", ranked.get(ranked.indexOf("Best score") + 1));
		assertFalse(game.getGameHelper().isSignedIn());

		// The placeholder frame of the friends panel is bigger than the game's: the button row
		// covers the upper part of the sign-in button, so the player taps its lower edge.
		tapButton(game, "b_sign_in");
		// The tap signs in at once, and the friends list shows no one.
		assertTrue(game.getGameHelper().isSignedIn());
		assertTrue(texts(game), texts(game).contains("No one in your circles"));

		tapButton(game, "b_share");
		// b_share starts a chooser whose EXTRA_INTENT is the ACTION_SEND intent; its text must
		// name the game.
		Intent chooser = Shadows.shadowOf(game).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Panda Run"));

		tapButton(game, "b_back");
		assertEquals(3, frontId(game));
		tapButton(game, "b_retry");
		runUntilDeath(game);
		tapButton(game, "b_no");
		untilGameOver(game);
		GameDriver.play(2);
		long best = GameData.getInstance().getCoinWallet().getBestScore();
		ranked = GameDriver.texts(GameDriver.front(game));
		// After the run, the game over screen ranks the submitted best as entry "1.".
		assertTrue(ranked.toString(), ranked.contains("1.") && ranked.contains(String.valueOf(best)));

		game.onBackPressed();
		tapButton(game, "b_highscore");
		assertEquals(22, frontId(game));
		ranked = GameDriver.texts(GameDriver.front(game));
		assertEquals(String.valueOf(best), ranked.get(ranked.indexOf("Best score") + 1));
		assertTrue(ranked.toString(), ranked.contains("1."));
		// b_highscore is tapped again before b_achievement. The achievements button must start an
		// activity with the given action, and the best score stays shown.
		tapButton(game, "b_highscore");
		tapButton(game, "b_achievement");
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", Shadows.shadowOf(game).getNextStartedActivity().getAction());
		assertTrue(texts(game), texts(game).contains(String.valueOf(best)));

		tapButton(game, "b_back");
		tapButton(game, "b_retry");
		GameDriver.play(1.5f);
		List<String> hud = GameDriver.texts(ServiceLocator.get(SceneGame.class));
		// The HUD's last text, 1.5 s into a new run, must equal the best minus the current score.
		assertEquals("the rival card counts down to the best entry", String.valueOf(best - hudScore(game)), hud.get(hud.size() - 1));
	}

	// ===========================================================
	// Playing
	// ===========================================================

	/** A player who has done the tutorial launches the game and is at home; the runs are the same each time. */
	static ActivityController<PandaRun> launch() {
		// Committed before the activity starts, so the game reads the tutorial as done at launch.
		RuntimeEnvironment.getApplication().getSharedPreferences("pandaRunGamePrefs", Context.MODE_PRIVATE).edit()
				.putString("tutorialDone", "1").commit();
		ActivityController<PandaRun> controller = GameDriver.start();
		// One second lets the home scene appear before the first tap.
		GameDriver.play(1);
		return controller;
	}

	/** Taps the named button of the scene in front, and lets a moment pass. */
	static void tapButton(PandaRun game, String name) {
		IEntity button = GameDriver.find(GameDriver.front(game), name);
		// The failure message lists the front scene's texts, to show where the game was.
		assertNotNull(name + " in " + texts(game), button);
		GameDriver.tap(game, button);
		GameDriver.play(0.5f);
	}

	/** Lets the run go on, the panda never jumping, until the revive offer shows. */
	static void runUntilDeath(PandaRun game) {
		// At most 120 steps of 0.5 s, 60 s of clock. The assert then fails with id 17, the
		// ReviveScene's, if no revive offer came.
		for (int i = 0; i < 120 && !(GameDriver.front(game) instanceof ReviveScene); i++)
			GameDriver.play(0.5f);
		assertEquals(17, frontId(game));
	}

	/** Lets the clock run until the game over screen shows, opening the mystery boxes found on the way. */
	static void untilGameOver(PandaRun game) {
		// At most 40 steps of 0.5 s, 20 s of clock. A MysteryBoxScene in front is tapped at (400,
		// 240) on each step so it does not block the way to the game over scene, id 8.
		for (int i = 0; i < 40 && frontId(game) != 8; i++) {
			if (GameDriver.front(game) instanceof MysteryBoxScene)
				GameDriver.tap(game, 400, 240);
			GameDriver.play(0.5f);
		}
		assertEquals(8, frontId(game));
	}

	static int frontId(PandaRun game) {
		Scene front = GameDriver.front(game);
		// Gives -1 when the front scene is not a BaseScene, which matches no expected id.
		return front instanceof BaseScene ? ((BaseScene) front).getSceneId() : -1;
	}

	/** The score the run's HUD shows. */
	static long hudScore(PandaRun game) {
		// Takes the first visible text in the game scene's tree as the score; it must parse as a
		// long.
		return Long.parseLong(GameDriver.texts(ServiceLocator.get(SceneGame.class)).get(0));
	}

	static String texts(PandaRun game) {
		return GameDriver.texts(GameDriver.front(game)).toString();
	}
}
