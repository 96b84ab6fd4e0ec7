/*
 * Two Robolectric tests built on GameOverTest's helpers. One checks that a revive whose cost has
 * doubled is refused when the wallet cannot pay it; the other checks that a preset best score
 * survives a run that does not beat it. Each launches a fresh game at home and starts the run with
 * b_retry.
 */
package konoha.ninja.storm.run;

import static konoha.ninja.storm.run.GameOverTest.frontId;
import static konoha.ninja.storm.run.GameOverTest.hudScore;
import static konoha.ninja.storm.run.GameOverTest.launch;
import static konoha.ninja.storm.run.GameOverTest.runUntilDeath;
import static konoha.ninja.storm.run.GameOverTest.tapButton;
import static konoha.ninja.storm.run.GameOverTest.texts;
import static konoha.ninja.storm.run.GameOverTest.untilGameOver;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ninja.game.fw.util.ServiceLocator;

import konoha.ninja.storm.run.scene.SceneGame;
import konoha.ninja.storm.run.store.CoinWallet;
import konoha.ninja.storm.run.store.GameData;

import java.text.NumberFormat;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the end of a run rests on: what a revive costs, and when the best score changes. */
@RunWith(RobolectricTestRunner.class)
public class GameOverRulesTest {

	@Test
	public void reviveCostsDoubleEachTimeAndIsRefusedWithoutEnoughCoins() {
		PandaRun game = launch().get();
		CoinWallet wallet = GameData.getInstance().getCoinWallet();
		// The 1000 added coins pay the first revive but are not meant to cover the doubled second
		// one.
		wallet.addCoins(1000);
		tapButton(game, "b_retry");

		runUntilDeath(game);
		tapButton(game, "b_yes");
		runUntilDeath(game);
		assertTrue(texts(game), texts(game).contains("2000"));
		// Read after the second death, since coins picked up during the run change the balance.
		long coins = wallet.getCoins();
		tapButton(game, "b_yes");
		assertEquals(16, frontId(game));
		// The shortfall is formatted with US grouping. Example: 150 coins left gives "1,850".
		String shortfall = NumberFormat.getIntegerInstance(Locale.US).format(2000 - coins);
		assertTrue(texts(game), texts(game).contains("You need " + shortfall + " more coins"));
		// The refused revive takes no coins and leaves the panda dead.
		assertEquals(coins, wallet.getCoins());
		assertFalse(ServiceLocator.get(SceneGame.class).getPlayer().isAlive());
	}

	@Test
	public void bestScoreChangesOnlyWhenBeaten() {
		PandaRun game = launch().get();
		CoinWallet wallet = GameData.getInstance().getCoinWallet();
		// A best far above what one run reaches, so the run is expected not to beat it.
		wallet.setBestScore(5000000);
		tapButton(game, "b_retry");

		runUntilDeath(game);
		long total = hudScore(game);
		// The distance is written without grouping. Example: a total of 1234 gives "4998766 points
		// to set a new personal record".
		assertTrue(texts(game), texts(game).contains((5000000 - total) + " points to set a new personal record"));
		tapButton(game, "b_no");
		untilGameOver(game);
		// Two seconds let the game over screen finish counting the score up.
		GameDriver.play(2);
		assertTrue(texts(game), GameDriver.texts(GameDriver.front(game)).contains(String.valueOf(total)));
		assertNull("no new best", GameDriver.find(GameDriver.front(game), "icon_new_highscore"));
		assertEquals(5000000, wallet.getBestScore());
	}
}
