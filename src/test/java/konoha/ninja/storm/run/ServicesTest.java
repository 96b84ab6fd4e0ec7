/*
 * Each test launches a fresh PandaRun through GameDriver, often after writing SharedPreferences
 * first (tutorialDone, plays), and moves through the screens by tapping sprites found by their
 * image name. tapButton plays one second after each tap, so the next scene is in front before it
 * is read. Scenes are told apart by id: 3 home, 7 settings, 6 credits, 13 daily, 14 free coins, 21
 * the restart and like/rate dialogs, and 8 game over. An offer is paid when the activity goes
 * through pause().resume() and half a second is played. The static helpers are also used by
 * ServicesRulesTest.
 */
package konoha.ninja.storm.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.MotionEvent;

import com.imosys.imotracking.ad.ImoInterstitialAd;
import com.ninja.game.fw.ads.VideoAds;
import com.ninja.game.fw.quest.Quest;
import com.ninja.game.fw.scene.BaseScene;
import com.ninja.game.fw.sound.SoundPlayer;

import konoha.ninja.storm.run.leaderboard.GameSaveData;
import konoha.ninja.storm.run.leaderboard.StatsTracker;
import konoha.ninja.storm.run.progress.powerup.ScoreBooster;
import konoha.ninja.storm.run.quest.ChapterQuests;
import konoha.ninja.storm.run.scene.ReviveScene;
import konoha.ninja.storm.run.store.GameData;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * What the game offers besides the run, each played from a launched PandaRun by touches and the
 * clock: missions, daily challenge, free coins, prompts, settings, credits, ads and saved progress.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

	@Test
	public void missionsCountOverRunsAndACompletedSetBringsTheNext() {
		skipTutorial();
		PandaRun game = GameDriver.launch();
		GameDriver.play(1);
		// b_retry on the home screen starts a run, and two seconds of play give the score quest
		// some progress.
		tapButton(game, "b_retry");
		GameDriver.play(2);
		ChapterQuests chapter = StatsTracker.getInstance().getQuestSet();
		Quest score = chapter.getCurrentSet().getQuests().get(0);
		Quest doubleJumps = chapter.getCurrentSet().getQuests().get(2);
		int scored = progress(score);
		assertTrue(score.getStatus(), scored > 0);
		// What a run reports as the panda double-jumps.
		StatsTracker tracker = StatsTracker.getInstance();
		for (int i = 0; i < 10; i++)
			tracker.recordDoubleJump();

		// The next run: the score starts over, the double jumps carry on.
		GameDriver.tap(game, GameDriver.find(game.getEngine().getScene(), "b_pause"));
		GameDriver.play(1);
		tapButton(game, "b_retry");
		assertTrue(score.getStatus(), progress(score) < scored);
		assertEquals("10/15", doubleJumps.getStatus());
		// Five more double jumps, two shields picked up and 1500 points: the set is done.
		for (int i = 0; i < 5; i++)
			tracker.recordDoubleJump();
		tracker.recordSpecial(8);
		tracker.recordSpecial(8);
		tracker.updateScore(1500);

		assertEquals(1, chapter.getCurrentLevel());
		assertEquals(2, chapter.getMultiplier());
		assertEquals("Break personal record", chapter.getCurrentSet().getQuests().get(0).getDescription());
		assertFalse(chapter.getCurrentSet().getQuests().get(0).isCompleted());
		// The banners come one after the other: the missions, then the set.
		for (int i = 0; i < 40 && !hudTexts(game).contains("Multiplier x 2"); i++)
			GameDriver.play(0.5f);
		assertTrue(hudTexts(game).toString(), hudTexts(game).contains("Mission set completed"));
	}

	@Test
	public void dailyChallengeShowsTodaysStreakDayAndReward() {
		PandaRun game = GameDriver.launch();
		GameDriver.play(1);
		tapButton(game, "b_daily");
		GameDriver.play(1);

		Scene daily = GameDriver.front(game);
		assertEquals(13, ((BaseScene) daily).getSceneId());
		assertTrue(GameDriver.texts(daily).toString(), GameDriver.texts(daily).contains("500"));
		IEntity dayOne = GameDriver.find(daily, "icon_pack1").getParent();
		IEntity dayTwo = GameDriver.find(daily, "icon_pack2").getParent();
		// Streak day one is shown at full alpha and day two dimmed to 0.25.
		assertEquals(1f, dayOne.getAlpha(), 0f);
		assertEquals(0.25f, dayTwo.getAlpha(), 0f);

		tapButton(game, "b_back");
		assertEquals(3, frontId(game));
	}

	@Test
	public void freeCoinsPayForACompletedVideoAndForOffersAsTheyAreMet() {
		ActivityController<PandaRun> controller = GameDriver.start();
		PandaRun game = controller.get();
		GameDriver.play(1);
		tapButton(game, "b_watch");
		GameDriver.play(4);
		Scene free = GameDriver.front(game);
		assertEquals(14, ((BaseScene) free).getSceneId());
		assertTrue(GameDriver.texts(free).toString(), GameDriver.texts(free).contains("No video available"));
		// Without the tutorial flag skipped, the wallet starts at 0, so the following amounts are
		// absolute: the video pays 1000, the install 2000, the like 500 and the rate nothing.
		assertEquals(0, coins());

		// The ad network reports a video watched to the end.
		VideoAds.completeVideo();
		assertEquals(1000, coins());

		// Install offer: the store page opens; nothing is paid until the game is installed.
		tapButton(game, "b_install");
		assertEquals("market://details?id=com.ninja.game.zombie3",
				shadowOf(game).getNextStartedActivity().getDataString());
		// Coming back while the game is not installed pays nothing; once the package manager knows
		// the package, the next resume pays 2000.
		controller.pause().resume();
		GameDriver.play(0.5f);
		assertEquals(1000, coins());
		PackageInfo zombie = new PackageInfo();
		zombie.packageName = "com.ninja.game.zombie3";
		shadowOf(game.getPackageManager()).installPackage(zombie);
		controller.pause().resume();
		GameDriver.play(0.5f);
		assertEquals(3000, coins());

		// Like offer: coming back from its page pays.
		scrollListUp(game);
		tapButton(game, "b_like");
		controller.pause().resume();
		GameDriver.play(0.5f);
		assertEquals(3500, coins());

		// Rate offer: it pays nothing.
		scrollListUp(game);
		tapButton(game, "b_rate");
		controller.pause().resume();
		GameDriver.play(0.5f);
		assertEquals(3500, coins());
		// After the rate offer the button is replaced by b_rated.
		assertNotNull(GameDriver.find(GameDriver.front(game), "b_rated"));
	}

	@Test
	public void settingsLinksOpenAndThePromptsComeInTheirTurn() {
		skipTutorial();
		// Four rounds played: the like prompt comes after the fifth.
		RuntimeEnvironment.getApplication().getSharedPreferences("pandaRunSaveData", Context.MODE_PRIVATE).edit()
				.putInt("plays", 4).commit();
		// plays is set to 4, so the run that dieAndDecline plays later is the fifth.
		ActivityController<PandaRun> controller = GameDriver.start();
		PandaRun game = controller.get();
		GameDriver.play(1);
		tapButton(game, "b_settings");
		tapButton(game, "b_rateus");
		assertEquals("market://details?id=konoha.ninja.storm.run", shadowOf(game).getNextStartedActivity().getDataString());
		tapButton(game, "b_credits");
		tapButton(game, "b_follow_us");
		assertEquals("https://www.facebook.com/YOUR_FACEBOOK_PAGE_ID", shadowOf(game).getNextStartedActivity().getDataString());
		tapButton(game, "b_back");

		tapButton(game, "i_hd_off");
		assertEquals(21, frontId(game));
		tapButton(game, "b_yes");
		// Answering yes to the HD dialog makes the controller hold a new activity; game is taken
		// again, and it opens on home with HD stored.
		assertTrue(controller.get() != game);
		game = controller.get();
		assertTrue(GameSaveData.getInstance().isHd());
		assertEquals(3, frontId(game));

		// The fifth round ends: like us.
		dieAndDecline(game);
		assertTrue(GameDriver.texts(GameDriver.front(game)).contains("Like us on FaceBook"));
		tapButton(game, "b_follow_us");
		// On to the game over (or first the mystery box collected in the run).
		assertTrue(frontId(game) == 8 || frontId(game) == 15);
		long coins = coins();
		controller.pause().resume();
		GameDriver.play(0.5f);
		// The return from the like page after the prompt pays 500.
		assertEquals(coins + 500, coins());
		controller.pause().stop().destroy();

		// The tenth round ends: rate us.
		RuntimeEnvironment.getApplication().getSharedPreferences("pandaRunSaveData", Context.MODE_PRIVATE).edit()
				.putInt("plays", 9).commit();
		game = GameDriver.launch();
		GameDriver.play(1);
		dieAndDecline(game);
		assertTrue(GameDriver.texts(GameDriver.front(game)).contains("Feedback"));
		tapButton(game, "b_rateus");
		assertTrue(frontId(game) == 8 || frontId(game) == 15);
	}

	@Test
	public void settingsSwitchSoundAskToRestartForHdAndSignInAndOut() {
		PandaRun game = GameDriver.launch();
		GameDriver.play(1);
		tapButton(game, "b_settings");
		assertEquals(7, frontId(game));

		tapButton(game, "i_sound_on");
		assertFalse(SoundPlayer.isSoundOn());
		tapButton(game, "b_back");
		tapButton(game, "b_settings");
		assertNotNull(GameDriver.find(GameDriver.front(game), "i_sound_off"));
		assertTrue(GameDriver.texts(GameDriver.front(game)).contains("Sound Off"));

		tapButton(game, "i_hd_off");
		assertEquals(21, frontId(game));
		assertTrue(GameDriver.texts(GameDriver.front(game)).contains("Restart the game"));
		// Later closes the dialog and leaves HD off, back in settings.
		tapButton(game, "b_later");
		GameDriver.play(1);
		assertEquals(7, frontId(game));
		assertFalse(GameSaveData.getInstance().isHd());

		tapButton(game, "i_g_plus_disconnected");
		assertTrue(game.getGameHelper().isSignedIn());
		assertTrue(GameDriver.texts(GameDriver.front(game)).contains("Logout of G+"));
		tapButton(game, "i_g_plus_connected");
		assertFalse(game.getGameHelper().isSignedIn());
		assertTrue(GameDriver.texts(GameDriver.front(game)).contains("Login to G+"));
	}

	@Test
	public void creditsOpenFromSettingsScrollAndGoBack() {
		PandaRun game = GameDriver.launch();
		GameDriver.play(1);
		tapButton(game, "b_settings");
		tapButton(game, "b_credits");
		assertEquals(6, frontId(game));
		IEntity credit = GameDriver.find(GameDriver.front(game), "t_panda_run").getParent();
		// After 5 s the credits have moved up (lower y).
		float top = credit.getY();
		GameDriver.play(5);
		assertTrue(credit.getY() < top);

		tapButton(game, "b_back");
		assertEquals(7, frontId(game));
	}

	@Test
	public void backHomeAsksForAnAdAndGoesOnWithoutOne() {
		// AsyncTasks run inline, so the ad request has finished by the time the back tap returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		PandaRun game = GameDriver.launch();
		GameDriver.play(1);
		int asked = ImoInterstitialAd.getRequests();
		tapButton(game, "b_settings");
		tapButton(game, "b_back");
		// Back home: an ad is asked for; none comes, and home goes on.
		assertEquals(asked + 1, ImoInterstitialAd.getRequests());
		assertEquals(3, frontId(game));
	}

	@Test
	public void progressIsSavedAndReadBackOnTheNextLaunch() {
		skipTutorial();
		ActivityController<PandaRun> controller = GameDriver.start();
		PandaRun game = controller.get();
		GameDriver.play(1);
		GameData data = GameData.getInstance();
		data.getCoinWallet().addCoins(1234);
		data.getCoinWallet().setBestScore(5678);
		data.getShop().findByClass(ScoreBooster.class).addCount(2);
		data.getNinjaModes().setSelectedModeId(2);
		// Moves on to set 2 so the mystery box quest below counts.
		StatsTracker.getInstance().getQuestSet().nextSet();
		// Set 2's mystery box quest keeps its progress: one coin spent on a box.
		StatsTracker.getInstance().recordMysteryBoxOpened();
		tapButton(game, "b_settings");
		tapButton(game, "i_sound_on");
		controller.pause().stop().destroy();

		GameDriver.launch();
		GameDriver.play(1);
		data = GameData.getInstance();
		assertEquals(1234, data.getCoinWallet().getCoins());
		assertEquals(5678, data.getCoinWallet().getBestScore());
		assertEquals(2, data.getShop().findByClass(ScoreBooster.class).getCount());
		assertEquals(2, data.getNinjaModes().getSelectedMode().getId());
		assertEquals(1, StatsTracker.getInstance().getQuestSet().getCurrentLevel());
		// The count is read from the second quest of set 2 after the relaunch.
		assertEquals("1/2", StatsTracker.getInstance().getQuestSet().getCurrentSet().getQuests().get(1).getStatus());
		assertFalse(GameSaveData.getInstance().isSoundOn());
	}

	// ===========================================================
	// Driving
	// ===========================================================

	static void skipTutorial() {
		// Must be written before launch; it marks the tutorial as done.
		RuntimeEnvironment.getApplication().getSharedPreferences("pandaRunGamePrefs", Context.MODE_PRIVATE).edit()
				.putString("tutorialDone", "1").commit();
	}

	/** Taps the visible button drawn with the named image in the scene in front, then lets a second pass. */
	static void tapButton(PandaRun game, String name) {
		Sprite button = GameDriver.find(GameDriver.front(game), name);
		// On failure the message lists the texts of the front scene, to show which screen was
		// there instead.
		assertNotNull(name + " in " + GameDriver.texts(GameDriver.front(game)), button);
		GameDriver.tap(game, button);
		GameDriver.play(1);
	}

	/** Plays a run until the panda dies and declines the revive. */
	private static void dieAndDecline(PandaRun game) {
		// Plays up to 60 s in half-second steps until the revive offer shows, then b_no leads to
		// the prompt dialog (21).
		tapButton(game, "b_retry");
		for (int i = 0; i < 120 && !(GameDriver.front(game) instanceof ReviveScene); i++)
			GameDriver.play(0.5f);
		tapButton(game, "b_no");
		assertEquals(21, frontId(game));
	}

	/** Drags the free coins list up as far as it goes. */
	private static void scrollListUp(PandaRun game) {
		// Three drags, each 10 moves of 25 px up from y 400 to 150 over 0.2 s.
		for (int drag = 0; drag < 3; drag++) {
			GameDriver.touch(game, MotionEvent.ACTION_DOWN, 300, 400);
			for (int i = 1; i <= 10; i++) {
				GameDriver.play(0.02f);
				GameDriver.touch(game, MotionEvent.ACTION_MOVE, 300, 400 - 25 * i);
			}
			GameDriver.touch(game, MotionEvent.ACTION_UP, 300, 150);
			GameDriver.play(0.1f);
		}
	}

	private static int progress(Quest quest) {
		// The part before the slash, so "10/15" gives 10; a status without a number there throws.
		return Integer.parseInt(quest.getStatus().split("/")[0]);
	}

	static int frontId(PandaRun game) {
		// Unlike RunTest.frontId, a front scene that is not a BaseScene fails the cast here
		// instead of giving -1.
		return ((BaseScene) GameDriver.front(game)).getSceneId();
	}

	static long coins() {
		return GameData.getInstance().getCoinWallet().getCoins();
	}

	static java.util.List<String> hudTexts(PandaRun game) {
		return GameDriver.texts(game.getCamera().getHUD());
	}
}
