/*
 * Plays whole runs of PandaRun under Robolectric through GameDriver, moving the clock in 0.05 s
 * steps and touching the screen as a player would. Each test first calls start, or launch and then
 * tapPlay, which set controller, game and run; every helper that reads the panda or an entity list
 * needs them. playUntil polls a Check between steps, and most checks call dodge, which plays one
 * step, restarts after game over and chooses a jump from the platforms (list 2), the water (list
 * 1) and the deadly objects (lists 3 to 7). lastX carries each object's screen x from one dodge
 * call to the next so hazardAhead can tell how fast it approaches; tapPlay and the retry in dodge
 * clear it.
 */
package konoha.ninja.storm.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.android.vending.billing.BillingService;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.quest.Quest;
import com.ninja.game.fw.scene.BaseScene;
import com.ninja.game.fw.util.ServiceLocator;

import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import konoha.ninja.storm.run.entity.GameObject;
import konoha.ninja.storm.run.entity.Panda;
import konoha.ninja.storm.run.entity.enemy.Coin;
import konoha.ninja.storm.run.leaderboard.StatsTracker;
import konoha.ninja.storm.run.powerup.base.Perk;
import konoha.ninja.storm.run.progress.Level;
import konoha.ninja.storm.run.progress.RunStats;
import konoha.ninja.storm.run.progress.powerup.HeadStart;
import konoha.ninja.storm.run.quest.DoubleJumpQuest;
import konoha.ninja.storm.run.scene.Tutorial;
import konoha.ninja.storm.run.scene.SceneGame;
import konoha.ninja.storm.run.store.GameData;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A run played from the home screen (scene 3) in SceneGame (scene 4): the first run's tutorial,
 * the controls, the world the map brings, and the end of a run in the revive offer or game over.
 */
@RunWith(RobolectricTestRunner.class)
public class RunTest {

	/** The panda's left edge on screen, and the front of its box. */
	private static final float PANDA_X = 117;
	/**
	 * PANDA_FRONT is 117 + 50 = 167. gapAhead and hazardAhead measure from this x, so gapAhead(25)
	 * probes x 192 and gapAhead(-40) probes x 127.
	 */
	private static final float PANDA_FRONT = PANDA_X + 50;
	/**
	 * playUntil and dodge both advance the clock by this step, so a budget of 3 seconds allows
	 * about 60 steps.
	 */
	private static final float STEP = 0.05f;

	/**
	 * launch sets controller and game; tapPlay sets run to the SceneGame taken from ServiceLocator
	 * once play is tapped.
	 */
	private ActivityController<PandaRun> controller;
	private PandaRun game;
	private SceneGame run;
	/** Screen x of each object at the last step, to tell how fast it comes. */
	private final Map<GameObject, Float> lastX = new IdentityHashMap<GameObject, Float>();
	/**
	 * The seconds since the panda last stood on ground. dodge counts it and tries a second press
	 * over a gap only after 0.3 s in the air.
	 */
	private float airTime;
	/**
	 * The seconds the panda has been dead while the front scene is not 17. dodge taps the screen
	 * after 3 s and then sets this to 2.5, so any further tap follows 0.5 s later.
	 */
	private float deadTime;

	@Test
	public void playingARunFromHome() {
		start();
		// The first run is the tutorial: the run stands under a hint until the player taps.
		assertEquals(-1, Tutorial.getInstance().getStep());
		assertTrue(playUntil(3, new Check() {
			public boolean done() {
				return inHint();
			}
		}));
		playTutorial();
		assertTrue(Tutorial.getInstance().isFinished());
		// The tutorial run adds nothing to the wallet.
		assertEquals(0, GameData.getInstance().getCoinWallet().getCoins());

		// The tutorial run goes on until a crash; the next run counts distance and coins.
		assertTrue(playUntil(120, new Check() {
			public boolean done() {
				return !panda().isAlive();
			}
		}));
		assertTrue(playUntil(5, new Check() {
			public boolean done() {
				return panda().isAlive() && stats().getDistance() > 0;
			}
		}));
		// The wallet before the counted run. The check at the end expects exactly the run's coins
		// on top of it, so nothing else may pay during the loop.
		final long before = GameData.getInstance().getCoinWallet().getCoins();
		float seconds = 0;
		boolean hint = false;
		// seconds only counts STEP for each pass, but dodge may also hold a jump for 0.15 s, so
		// the real time played can be longer than 90 s.
		while (panda().isAlive() && seconds < 90) {
			// The flag is ORed on every step, so a hint that shows for a single step fails the
			// check below.
			hint |= inHint();
			// After a while the player stops jumping.
			dodge(seconds < 15, seconds < 15);
			seconds += STEP;
		}
		assertFalse("no tutorial after it is done", hint);
		assertFalse(panda().isAlive());
		int distance = stats().getDistance();
		int coins = stats().getCoins();
		assertTrue("distance " + distance, distance > 100);
		assertTrue("coins " + coins, coins > 0);
		// The coins the run reports are already in the wallet by the time the panda is dead.
		assertEquals(before + coins, GameData.getInstance().getCoinWallet().getCoins());
		// The run ends in the revive offer, or in game over.
		assertTrue(playUntil(5, new Check() {
			public boolean done() {
				return frontId() == 17 || frontId() == 8;
			}
		}));

		// Next time the game starts, the tutorial is not shown again; consumables bought in the
		// shop are offered on the item bar and act when tapped.
		GameData.getInstance().getShop().findByClass(HeadStart.class).addCount(1);
		GameData.getInstance().save();
		controller.pause().stop().destroy();
		start();
		Sprite headStart = GameDriver.find(run, "i_reward_head_start");
		assertNotNull("item bar", headStart);
		GameDriver.tap(game, headStart);
		// The tap uses up the one head start and sets the panda to a speed of 800.
		assertEquals(0, GameData.getInstance().getShop().findByClass(HeadStart.class).getCount());
		assertEquals(800, panda().getCurrentSpeed(), 0.1f);
		// The distance is what the panda runs: a second at 800 brings 800 m (give or take 0.1 s).
		float metres = stats().getDistanceMetres();
		GameDriver.play(1);
		// The 80 m tolerance is 0.1 s at 800.
		assertEquals(800, stats().getDistanceMetres() - metres, 80);
		assertTrue(playUntil(3, new Check() {
			public boolean done() {
				return inHint() || stats().getDistance() > 100;
			}
		}));
		// The loop has to end on distance and not on a hint, which shows the tutorial stays
		// finished across launches.
		assertFalse(inHint());
	}

	/** Landing on a platform keeps the run going; falling into water ends it. */
	@Test
	public void landingOnGroundAndFallingIntoWater() {
		start();
		// passTutorial returns with a fresh, live panda at the start of a counted run.
		passTutorial();
		// The panda jumps the first gap and lands on the ground behind it.
		assertTrue(playUntil(90, new Check() {
			public boolean done() {
				dodge(true);
				return gapUnderPanda();
			}
		}));
		assertTrue(playUntil(2, new Check() {
			public boolean done() {
				dodge(true);
				return !gapUnderPanda() && onGround();
			}
		}));
		assertTrue(panda().isAlive());
		// Held above a rope's top while the rope passes, the panda does not take hold of it.
		final GameObject[] rope = new GameObject[1];
		assertTrue(playUntil(120, new Check() {
			public boolean done() {
				dodge(true);
				// A rope counts only when it is in list 3, between x 330 and 450, and the panda is
				// on its feet and not swinging.
				for (GameObject o : run.getEntityList(3))
					if (o.getKind() == Level.OBSTACT_ROPE && o.getX() > 330 && o.getX() < 450 && running() && !panda().isSwinging())
						rope[0] = o;
				return rope[0] != null;
			}
		}));
		// The panda is set 60 above the rope's y every 0.01 s until the rope's x passes 60, which
		// is left of the panda's edge at 117. It must not swing on any of these steps.
		while (rope[0].getX() > 60) {
			panda().setY(rope[0].getY() - 60);
			GameDriver.play(0.01f);
			assertFalse(panda().isSwinging());
		}
		// At a gap without a rope over it the player does not jump: the panda falls into the water.
		final boolean[] fell = new boolean[1];
		// Up to five gaps are tried, because a try ends with no fall when the panda dies of
		// something else first.
		for (int gap = 0; gap < 5 && !fell[0]; gap++) {
			assertTrue(playUntil(120, new Check() {
				public boolean done() {
					// Once water lies 150 ahead with no rope on screen, dodge stops jumping
					// altogether. The wait ends when the water begins right at the panda's front
					// while it stands on its own feet.
					boolean near = gapAhead(150) && !ropeAhead();
					dodge(!near, !near);
					return near && gapAhead(0) && onGround() && !panda().isRiding();
				}
			}));
			// Reaching the bottom of the screen ends the run (a crash on the way does too: then the
			// player tries again).
			fell[0] = playUntil(3, new Check() {
				public boolean done() {
					dodge(false, false);
					return !panda().isAlive();
				}
			}) && panda().getY() >= RGame.CAMERA_HEIGHT - 20;
		}
		assertTrue(fell[0]);
	}

	/** In the tutorial a second jump in the air does nothing until the double jump lesson. */
	@Test
	public void doubleJumpIsRefusedBeforeItsLesson() {
		start();
		assertTrue(playUntil(5, new Check() {
			public boolean done() {
				return inHint();
			}
		}));
		closeHint();
		// Closing the first hint moves the tutorial to step 1.
		assertEquals(1, Tutorial.getInstance().getStep());
		// doubleJump returns the vertical speed right after the second press. A positive value,
		// still falling, means the press at step 1 did nothing.
		assertTrue(doubleJump() > 0);
		assertTrue(playUntil(5, new Check() {
			public boolean done() {
				return inHint();
			}
		}));
		closeHint();
		assertEquals(2, Tutorial.getInstance().getStep());
		// At step 2 the press lifts the panda (negative speed), and that lesson moves the tutorial
		// on to step 3.
		assertTrue(doubleJump() < 0);
		assertEquals(3, Tutorial.getInstance().getStep());
	}

	/** A shield picked up in the run takes one hit; the panda runs on. */
	@Test
	public void shieldAbsorbsAHit() {
		start();
		passTutorial();
		// Collects the deadly objects that overlap the panda's span from x 117 to 247 while the
		// shield is up.
		final Set<GameObject> met = new HashSet<GameObject>();
		final GameObject[] hit = new GameObject[1];
		// Up to three shields are tried, because a shield can run out without anything touching
		// the panda.
		for (int attempt = 0; attempt < 3 && hit[0] == null; attempt++) {
			assertTrue("a shield", playUntil(150, new Check() {
				public boolean done() {
					dodge(true);
					return shielded();
				}
			}));
			// The player runs into what comes now, until the shield is gone.
			met.clear();
			assertTrue(playUntil(20, new Check() {
				public boolean done() {
					for (int l = 3; l < 8; l++)
						for (GameObject o : run.getEntityList(l))
							if (deadly(o) && o.getX() < PANDA_FRONT + 80 && o.getX() + o.getWidth() > PANDA_X)
								met.add(o);
					// dodge(false) still jumps gaps, so the run cannot end in the water while the
					// panda runs into obstacles.
					dodge(false);
					return !shielded();
				}
			}));
			assertTrue("the shield took the hit", panda().isAlive());
			// An object that was met and is no longer active is the one the shield stopped.
			for (GameObject o : met)
				if (!o.isActive())
					hit[0] = o;
		}
		assertNotNull("a hit while shielded", hit[0]);
		// Another 0.3 s shows the panda lives on after the shield is gone.
		GameDriver.play(0.3f);
		assertTrue(panda().isAlive());
	}

	/** The magnet pulls coins above the panda's head down to it. */
	@Test
	public void magnetPullsCoins() {
		start();
		passTutorial();
		// Each coin's y at the last step, keyed by identity.
		final Map<GameObject, Float> heights = new IdentityHashMap<GameObject, Float>();
		final boolean[] pulled = new boolean[1];
		for (int magnet = 0; magnet < 3 && !pulled[0]; magnet++) {
			assertTrue("a magnet", playUntil(150, new Check() {
				public boolean done() {
					dodge(true);
					return panda().hasMagnet();
				}
			}));
			heights.clear();
			// The result is ignored. The outer loop ends once a pull is seen, or after three
			// magnets.
			playUntil(10, new Check() {
				public boolean done() {
					// Coins never move up or down, unless they fly to the panda.
					float head = panda().getY() - 30;
					for (GameObject o : run.getEntityList(5)) {
						Float was = heights.get(o);
						if (was != null && was < head && o.getY() > was + 1 && !((Coin) o).isCollected())
							pulled[0] = true;
						heights.put(o, o.getY());
					}
					dodge(true);
					return pulled[0] || !panda().hasMagnet();
				}
			});
		}
		assertTrue(pulled[0]);
	}

	/** With the double coin perk bought, every coin the panda takes brings two to the wallet. */
	@Test
	public void doubleCoinPerkDoublesCoins() {
		// Only launch, so the perk can be bought on the home screen before play is tapped.
		launch();
		// Child 0 of the starter pack is taken as the perk. BillingService.completePendingPurchase
		// then completes the purchase that startPurchase began.
		Perk doubleCoins = (Perk) GameData.getInstance().getStarterPack().getChild(0);
		doubleCoins.startPurchase();
		BillingService.completePendingPurchase();
		tapPlay();
		passTutorial();
		final long[] wallet = { GameData.getInstance().getCoinWallet().getCoins() };
		final int[] coins = new int[1];
		final Set<GameObject> near = new HashSet<GameObject>();
		assertTrue(playUntil(30, new Check() {
			public boolean done() {
				dodge(true);
				// The coins that were at the panda and are gone now were taken.
				int picked = 0;
				// near holds the coins that were within 40 px of the panda's box at the last step.
				// Each one now collected or gone from list 5 counts as picked, so 3 picked must
				// have added 6 to the wallet.
				for (GameObject o : near)
					if (((Coin) o).isCollected() || !run.getEntityList(5).contains(o, true))
						picked++;
				long now = GameData.getInstance().getCoinWallet().getCoins();
				// No check while a magnet is on, because it can take coins from outside near and
				// the wallet would grow by more than twice the count.
				if (!panda().hasMagnet() && running()) {
					assertEquals("coins " + picked, 2 * picked, now - wallet[0]);
					coins[0] += picked;
				}
				// wallet and near are renewed every step, so each comparison covers only the gain
				// of that one step.
				wallet[0] = now;
				near.clear();
				for (GameObject o : run.getEntityList(5))
					if (o.getKind() == Level.ITEM_COIN && o.isActive() && o.getX() > PANDA_X - 40 && o.getX() < PANDA_FRONT + 40)
						near.add(o);
				return coins[0] >= 5;
			}
		}));
	}

	/** Double jumps count for a mission of the first set; its banner shows when it completes. */
	@Test
	public void missionBannerShowsWhenAMissionCompletes() {
		start();
		passTutorial();
		Quest doubleJumps = null;
		// The last DoubleJumpQuest in the current set is kept.
		for (Quest quest : StatsTracker.getInstance().getQuestSet().getCurrentSet().getQuests())
			if (quest instanceof DoubleJumpQuest)
				doubleJumps = quest;
		assertNotNull(doubleJumps);
		// Up to 60 double jumps, each after waiting for a safe stretch: on its feet, on ground,
		// nothing deadly coming and no water within 200.
		for (int i = 0; i < 60 && !doubleJumps.isCompleted(); i++) {
			assertTrue(playUntil(20, new Check() {
				public boolean done() {
					dodge(true);
					return running() && onGround() && !hazardAhead() && !gapAhead(200);
				}
			}));
			doubleJump();
		}
		assertTrue(doubleJumps.isCompleted());
		final HUD hud = game.getCamera().getHUD();
		final String title = doubleJumps.getTitle();
		// The HUD has to show the fixed banner text and the quest's own title at the same time.
		assertTrue(playUntil(10, new Check() {
			public boolean done() {
				dodge(true);
				return GameDriver.texts(hud).contains("Mission completed") && GameDriver.texts(hud).contains(title);
			}
		}));
	}

	// ===========================================================
	// Playing
	// ===========================================================

	private interface Check {
		/**
		 * Polled between steps. Many implementations also play a step through dodge, which is how
		 * a check drives the player.
		 */
		boolean done();
	}

	/** Launches the game and taps play on the home screen. */
	private void start() {
		launch();
		tapPlay();
	}

	private void launch() {
		// One second of play after the start brings the home screen to the front for tapPlay.
		controller = GameDriver.start();
		game = controller.get();
		GameDriver.play(1);
	}

	private void tapPlay() {
		Scene home = GameDriver.front(game);
		// b_retry on the home screen (scene 3) starts the run (scene 4). lastX is cleared because
		// it may still hold objects from an earlier activity.
		assertEquals(3, ((BaseScene) home).getSceneId());
		GameDriver.tap(game, GameDriver.find(home, "b_retry"));
		run = ServiceLocator.get(SceneGame.class);
		assertEquals(4, ((BaseScene) game.getEngine().getScene()).getSceneId());
		lastX.clear();
	}

	/** Plays the tutorial as the hints ask, up to its end, and starts the next run. */
	private void passTutorial() {
		playTutorial();
		// The tutorial run goes on until a crash; waiting for the next live panda leaves a new run
		// going.
		assertTrue(playUntil(120, new Check() {
			public boolean done() {
				return !panda().isAlive();
			}
		}));
		assertTrue(playUntil(5, new Check() {
			public boolean done() {
				return panda().isAlive();
			}
		}));
	}

	/**
	 * Every hint is closed with a tap; then the lesson is done: jump, double jump, jump up onto the
	 * high platform, come down, collect coins, go into a rage once the bar is full.
	 */
	private void playTutorial() {
		assertTrue("tutorial", playUntil(120, new Check() {
			public boolean done() {
				if (inHint()) {
					closeHint();
					return false;
				}
				int step = Tutorial.getInstance().getStep();
				// At step 2 the lesson wants a double jump. At step 12, with a full energy bar, a
				// tap on the right half at x 600 starts the rage, while jumps press the left half
				// at x 100.
				if (step == 2)
					doubleJump();
				else if (step == 12 && panda().getEnergyBar().isFull())
					GameDriver.tap(game, 600, 240);
				else
					dodge(true);
				return Tutorial.getInstance().isFinished();
			}
		}));
	}

	/** Plays one step; the player jumps over gaps and over what would kill. */
	private void dodge(boolean obstacles) {
		// Gaps are always jumped here; only obstacle jumps can be switched off.
		dodge(true, obstacles);
	}

	private void dodge(boolean gaps, boolean obstacles) {
		// The step is played first, so every decision below reads the state after it.
		GameDriver.play(STEP);
		Panda p = panda();
		if (frontId() == 8) {
			// Game over: the player plays again.
			GameDriver.tap(game, GameDriver.find(GameDriver.front(game), "b_retry"));
			lastX.clear();
			return;
		}
		// Scene 17, the revive offer, is left alone; any other scene in front of a dead panda gets
		// taps every 0.5 s after the first 3 s.
		if (!p.isAlive() && frontId() != 17) {
			// The mystery box taken in the run is opened before game over.
			deadTime += STEP;
			if (deadTime > 3) {
				GameDriver.tap(game, 400, 240);
				deadTime = 2.5f;
			}
		} else {
			deadTime = 0;
		}
		// No jump is decided while another scene is in front or the panda is dead.
		if (GameDriver.front(game) != run || !p.isAlive())
			return;
		boolean grounded = onGround();
		airTime = grounded ? 0 : airTime + STEP;
		// Standing with water 25 ahead of the front (x 192): jump.
		if (gaps && grounded && gapAhead(25)) {
			jump(0.15f);
		} else if (gaps && !grounded && airTime > 0.3f && p.getVerticalVelocity() > 0 && gapAhead(-40) && gapAhead(40)) {
			jump(0.15f);
		} else if (grounded && obstacles && hazardAhead()) {
			jump(0.15f);
		}
		// Records x for lists 0 to 8, so the next hazardAhead can measure each object's speed.
		for (int l = 0; l < 9; l++)
			for (GameObject o : run.getEntityList(l))
				lastX.put(o, o.getX());
	}

	/** A press on the left half, held for a moment. */
	private void jump(float hold) {
		// The press at x 100 on the left half is a jump, and it lasts the given number of seconds
		// of play.
		GameDriver.touch(game, MotionEvent.ACTION_DOWN, 100, 240);
		GameDriver.play(hold);
		GameDriver.touch(game, MotionEvent.ACTION_UP, 100, 240);
	}

	/** Taps, and taps again once the panda falls; returns its vertical speed after the second tap. */
	private float doubleJump() {
		GameDriver.tap(game, 100, 240);
		// Waits up to 1 s for the first jump to turn into a fall (positive vertical speed).
		playUntil(1, new Check() {
			public boolean done() {
				return panda().getVerticalVelocity() > 0;
			}
		});
		GameDriver.touch(game, MotionEvent.ACTION_DOWN, 100, 240);
		// The speed is read between down and up, so it shows only what the press itself did.
		float vy = panda().getVerticalVelocity();
		GameDriver.touch(game, MotionEvent.ACTION_UP, 100, 240);
		// Waits up to 2 s to land, so the next action starts from the ground.
		playUntil(2, new Check() {
			public boolean done() {
				return onGround();
			}
		});
		return vy;
	}

	private void closeHint() {
		// A tap at the centre of the screen closes the hint in front.
		GameDriver.tap(game, 400, 240);
	}

	private boolean playUntil(float seconds, Check check) {
		// The check runs before each step and once more after the last one, so the result is false
		// only on a timeout. With 0 seconds the check runs just once.
		for (float t = 0; t < seconds; t += STEP) {
			if (check.done())
				return true;
			GameDriver.play(STEP);
		}
		return check.done();
	}

	// ===========================================================
	// What the player sees
	// ===========================================================

	private Panda panda() {
		return run.getPlayer();
	}

	private static RunStats stats() {
		return StatsTracker.getInstance().getStatistics();
	}

	private int frontId() {
		Scene front = GameDriver.front(game);
		// Returns -1 for a front scene that is not a BaseScene, such as a tutorial hint.
		return front instanceof BaseScene ? ((BaseScene) front).getSceneId() : -1;
	}

	/** A tutorial hint holds the run: a plain child scene is over it. */
	private boolean inHint() {
		Scene front = GameDriver.front(game);
		return front != run && !(front instanceof BaseScene);
	}

	private boolean shielded() {
		return GameDriver.find(run, "i_shield_inactive") != null;
	}

	/** Standing on a platform: a landing stops the fall. */
	private boolean onGround() {
		// A vertical speed of exactly 0 counts as standing; any fall or rise, however small, is
		// not.
		return panda().isAlive() && panda().getVerticalVelocity() == 0;
	}

	/** Running on its feet: not riding the boar nor flying on the bird (whose boxes are lower). */
	private boolean running() {
		// A helper box lower than 40 is taken as flying on the bird.
		return panda().isAlive() && !panda().isRiding() && panda().getHelper().height >= 40;
	}

	private boolean ropeAhead() {
		// Any rope in list 3 right of x 117 counts, however far ahead it is.
		for (GameObject o : run.getEntityList(3))
			if (o.getKind() == Level.OBSTACT_ROPE && o.getX() > PANDA_X)
				return true;
		return false;
	}

	/** No platform at the given distance in front of the panda. */
	private boolean gapAhead(float distance) {
		// A platform covering x answers false before water is looked at. Water covering x answers
		// true, and neither answers false. Example: distance 25 probes x 192.
		float x = PANDA_FRONT + distance;
		for (GameObject o : run.getEntityList(2))
			if (o.getX() <= x && o.getX() + o.getWidth() >= x)
				return false;
		for (GameObject o : run.getEntityList(1))
			if (o.getKind() == Level.WATER && o.getX() <= x && o.getX() + o.getWidth() >= x)
				return true;
		return false;
	}

	private boolean gapUnderPanda() {
		// The panda is over water only if both x 147 and x 127 are.
		return gapAhead(-20) && gapAhead(-40);
	}

	/** Something that kills comes within a moment. */
	private boolean hazardAhead() {
		for (int l = 3; l < 8; l++) {
			for (GameObject o : run.getEntityList(l)) {
				// Only deadly objects whose vertical span meets the band from 300 to 375 count.
				if (!deadly(o) || o.getY() > 375 || o.getY() + o.getHeight() < 300)
					continue;
				Float was = lastX.get(o);
				// The speed is the measured approach per second since the last step, but never
				// less than SceneGame.gameSpeed. Example: from x 500 to 460 in one step gives 800.
				float speed = was == null ? SceneGame.gameSpeed : Math.max(SceneGame.gameSpeed, (was - o.getX()) / STEP);
				float reach = o.getHelper().realX - PANDA_FRONT;
				// An object whose right edge is still past x 117, and whose realX is less than 0.2
				// s of travel from the front, is close; at 800 that is 160 px.
				if (o.getX() + o.getWidth() > PANDA_X && reach < speed * 0.2f)
					return true;
			}
		}
		return false;
	}

	private static boolean deadly(GameObject o) {
		// An inactive object never kills, whatever its kind.
		if (!o.isActive())
			return false;
		switch (o.getKind()) {
		case OBSTACT_SOLID:
		case OBSTACT_SPIKE:
		case OBSTACT_ROLLING:
		case ATTACK_GROUND:
			return true;
		default:
			return false;
		}
	}
}
