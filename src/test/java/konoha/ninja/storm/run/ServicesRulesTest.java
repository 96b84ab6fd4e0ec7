/*
 * Checks what the daily challenge and a finished replay mission set pay, by feeding events
 * straight into StatsTracker on a launched game and reading the wallet through ServicesTest.coins.
 * The save state is prepared through SharedPreferences: dailyStart is moved back one day to make
 * the next launch a new day, and the quest_chapter level is set to 30 before launch. Each run of
 * the activity is destroyed before the next launch so the stored state is read again.
 */
package konoha.ninja.storm.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.ninja.game.fw.quest.Quest;

import konoha.ninja.storm.run.leaderboard.StatsTracker;
import konoha.ninja.storm.run.quest.ChapterQuests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The rules the services rest on: the daily reward once a day, and what a finished mission set pays.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesRulesTest {

	/**
	 * One day in milliseconds, used to move dailyStart back.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;

	@Test
	public void theDailyRewardIsPaidOnceADayAndTheStreakGrowsNextDay() {
		// The tutorial flag is written before launch, so the game opens on the home screen.
		ServicesTest.skipTutorial();
		ActivityController<PandaRun> controller = GameDriver.start();
		PandaRun game = controller.get();
		GameDriver.play(1);
		StatsTracker tracker = StatsTracker.getInstance();
		// Today's challenge (day 1, 500 coins): pick up 5 supercoins.
		long coins = ServicesTest.coins();
		// The fifth recordSpecial(7) completes the challenge and pays the 500 at once, before any
		// more play.
		for (int i = 0; i < 5; i++)
			tracker.recordSpecial(7);
		assertEquals(coins + 500, ServicesTest.coins());
		GameDriver.play(0.5f);
		assertTrue(ServicesTest.hudTexts(game).contains("Mission daily completed"));
		// Five more count for nothing, because the challenge is already paid for today.
		for (int i = 0; i < 5; i++)
			tracker.recordSpecial(7);
		assertEquals(coins + 500, ServicesTest.coins());
		controller.pause().stop().destroy();

		// Later the same day: the challenge is done; nothing more is paid.
		controller = GameDriver.start();
		GameDriver.play(1);
		coins = ServicesTest.coins();
		for (int i = 0; i < 5; i++)
			StatsTracker.getInstance().recordSpecial(7);
		assertEquals(coins, ServicesTest.coins());
		controller.pause().stop().destroy();

		// A day later: day 2 of the streak, a new challenge worth 1000 coins (collect 1000 coins).
		SharedPreferences save = RuntimeEnvironment.getApplication().getSharedPreferences("pandaRunSaveData",
				Context.MODE_PRIVATE);
		// dailyStart is read with a default of 0, and moving it one day back makes the next launch
		// see a new day.
		save.edit().putLong("dailyStart", save.getLong("dailyStart", 0) - DAY).commit();
		GameDriver.launch();
		GameDriver.play(1);
		coins = ServicesTest.coins();
		StatsTracker.getInstance().recordCoins(1000);
		assertEquals(coins + 1000, ServicesTest.coins());
	}

	@Test
	public void aReplaySetPaysItsCoinsAndTheNextSetFollows() {
		ServicesTest.skipTutorial();
		// Every regular set (30) finished: the replay sets follow.
		RuntimeEnvironment.getApplication().getSharedPreferences("quest_chapter", Context.MODE_PRIVATE).edit()
				.putInt("level", 30).commit();
		PandaRun game = GameDriver.launch();
		GameDriver.play(1);
		StatsTracker tracker = StatsTracker.getInstance();
		ChapterQuests chapter = tracker.getQuestSet();
		long coins = ServicesTest.coins();

		// King Kong 20 times, fly 2000 m, smash 90 obstacles.
		for (int i = 0; i < 20; i++)
			tracker.recordKingKongJump();
		tracker.updateDistance(2000, false, true);
		// 89 enemies leave the set open and pay nothing; the 90th completes it, pays 5000 and
		// moves the level from 30 to 31.
		for (int i = 0; i < 89; i++)
			tracker.recordEnemy();
		assertEquals(coins, ServicesTest.coins());
		assertEquals(30, chapter.getCurrentLevel());
		tracker.recordEnemy();

		assertEquals(coins + 5000, ServicesTest.coins());
		assertEquals(31, chapter.getCurrentLevel());
		for (Quest quest : chapter.getCurrentSet().getQuests())
			assertFalse(quest.isCompleted());
		// Waits up to 20 s in half-second steps for the reward banner.
		for (int i = 0; i < 40 && !ServicesTest.hudTexts(game).contains("Reward : 5000 Coins"); i++)
			GameDriver.play(0.5f);
		assertTrue(ServicesTest.hudTexts(game).toString(), ServicesTest.hudTexts(game).contains("Reward : 5000 Coins"));
	}
}
