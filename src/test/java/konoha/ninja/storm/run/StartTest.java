/*
 * Launches the game and checks that nothing was logged at error level and that the home scene with
 * its b_retry button is in front. It then checks the coin wallet both in storage and on screen.
 * printHome writes the home screen to standard output for a reader and asserts nothing.
 */
package konoha.ninja.storm.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Log;

import com.ninja.game.fw.scene.BaseScene;
import com.ninja.game.fw.ui.Button;
import com.ninja.game.fw.util.TextureLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import konoha.ninja.storm.run.store.GameData;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The start: PandaRun launched by its host loads everything and shows the home screen (scene 3). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launchShowsHomeWithItsCoinsStoredEnciphered() throws IOException {
		PandaRun game = GameDriver.launch();
		GameDriver.play(1);

		// ShadowLog holds the Log calls made under Robolectric during the test, so any error
		// logged during start fails here.
		for (ShadowLog.LogItem log : ShadowLog.getLogs())
			assertFalse("start logged an error: " + log.msg, log.type == Log.ERROR);
		Scene home = GameDriver.front(game);
		assertEquals(3, ((BaseScene) home).getSceneId());
		assertNotNull(GameDriver.find(home, "b_retry"));
		printHome(game, home);

		long coins = GameData.getInstance().getCoinWallet().getCoins();
		GameData.getInstance().getCoinWallet().addCoins(250);
		String stored = game.getSharedPreferences("pandaRunGamePrefs", Context.MODE_PRIVATE).getString("M50", null);
		// The stored value under M50 must not hold the new total in decimal digits. The screen is
		// checked after play(0.5) so its label can update.
		assertFalse("coins are stored enciphered: " + stored, stored.contains(String.valueOf(coins + 250)));
		GameDriver.play(0.5f);
		assertTrue(GameDriver.texts(home).toString(), GameDriver.texts(home).toString().contains(String.valueOf(coins + 250)));
	}

	/** What a person would see: the scene id, its texts and its buttons by image name. */
	private static void printHome(PandaRun game, Scene home) throws IOException {
		StringBuilder out = new StringBuilder("Home screen: scene ").append(((BaseScene) home).getSceneId())
				.append("\n  texts: ").append(GameDriver.texts(home)).append("\n  buttons:");
		// Image names come from src attributes in the XML files of gfx/pack. A name is printed
		// only when the home has a Button by that name and TextureLoader has its region.
		for (String pack : game.getAssets().list("gfx/pack")) {
			if (!pack.endsWith(".xml"))
				continue;
			try (InputStream in = game.getAssets().open("gfx/pack/" + pack); Scanner s = new Scanner(in, "UTF-8")) {
				// The delimiter \\A makes next() return the whole file at once.
				Matcher m = Pattern.compile("src=\"([^\"]+)\\.png\"").matcher(s.useDelimiter("\\A").next());
				while (m.find()) {
					IEntity button = GameDriver.find(home, m.group(1));
					if (button instanceof Button && TextureLoader.getRegion(m.group(1)) != null)
						out.append(' ').append(m.group(1));
				}
			}
		}
		System.out.println(out);
	}
}
