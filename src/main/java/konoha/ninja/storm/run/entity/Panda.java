/*
 * Runs the runner character each frame. onManagedUpdate applies gravity and sweeps the hitbox
 * against platforms, obstacles and enemies, then advances distance, timers, energy and HUD values
 * through updateMovement. Behaviour depends on a PandaState plus flags such as onGround, dropping,
 * swinging, headstartActive and shieldOn. Boost, magnet, shield and head start each keep their
 * state in a timer component, which getComponent finds by class and creates on first use. Input
 * arrives through performAction and pickups through collectItems; a crash moves to S_DIE, whose
 * bounce plays out before the revive or game-over scene is filled from StatsTracker statistics.
 * reset and onRoundStart restore per-round state through resetRound.
 */
package konoha.ninja.storm.run.entity;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.sound.SoundPlayer;
import com.ninja.game.fw.util.Log;
import com.ninja.game.fw.util.ServiceLocator;
import com.ninja.game.fw.util.TextureLoader;

import java.util.Locale;

import konoha.ninja.storm.run.collision.Border;
import konoha.ninja.storm.run.collision.SweepResult;
import konoha.ninja.storm.run.entity.timer.IntervalTimer;
import konoha.ninja.storm.run.entity.timer.HeadStartTimer;
import konoha.ninja.storm.run.entity.timer.TimerState;
import konoha.ninja.storm.run.entity.timer.CoinMagnetTimer;
import konoha.ninja.storm.run.entity.timer.ShieldTimer;
import konoha.ninja.storm.run.enemy.Enemy;
import konoha.ninja.storm.run.enemy.GroundEnemy;
import konoha.ninja.storm.run.entity.enemy.FlappyBird;
import konoha.ninja.storm.run.entity.enemy.Coin;
import konoha.ninja.storm.run.entity.enemy.Pig;
import konoha.ninja.storm.run.platform.Pendulum;
import konoha.ninja.storm.run.platform.Rope;
import konoha.ninja.storm.run.platform.TexturedPlatform;
import konoha.ninja.storm.run.entity.ground.DebrisRow;
import konoha.ninja.storm.run.entity.ground.GroundStrip;
import konoha.ninja.storm.run.panda.PandaRender;
import konoha.ninja.storm.run.panda.Typed;
import konoha.ninja.storm.run.hud.HudListener;
import konoha.ninja.storm.run.leaderboard.AchievementTracker;
import konoha.ninja.storm.run.leaderboard.ComboTracker;
import konoha.ninja.storm.run.leaderboard.LeaderboardManager;
import konoha.ninja.storm.run.leaderboard.ScoreEntry;
import konoha.ninja.storm.run.leaderboard.SpeedRamp;
import konoha.ninja.storm.run.leaderboard.StatsTracker;
import konoha.ninja.storm.run.listener.GameListener;
import konoha.ninja.storm.run.pool.EffectManager;
import konoha.ninja.storm.run.pool.EnemyManager;
import konoha.ninja.storm.run.pool.EntityPool;
import konoha.ninja.storm.run.pool.SolidObstacleManager;
import konoha.ninja.storm.run.pool.PassableObstacleManager;
import konoha.ninja.storm.run.pool.GameObjectManager;
import konoha.ninja.storm.run.pool.RopeManager;
import konoha.ninja.storm.run.pool.ScoreBoardProvider;
import konoha.ninja.storm.run.pool.ComboTextPool;
import konoha.ninja.storm.run.pool.PlatformManager;
import konoha.ninja.storm.run.progress.AnimType;
import konoha.ninja.storm.run.progress.AnimationLookup;
import konoha.ninja.storm.run.progress.BonusItem;
import konoha.ninja.storm.run.progress.EnergyBar;
import konoha.ninja.storm.run.progress.ItemIcon;
import konoha.ninja.storm.run.progress.Level;
import konoha.ninja.storm.run.progress.RunStats;
import konoha.ninja.storm.run.store.GameData;
import konoha.ninja.storm.run.progress.powerup.PowerBooster;
import konoha.ninja.storm.run.progress.powerup.HeadStart;
import konoha.ninja.storm.run.progress.powerup.MysteryBox;
import konoha.ninja.storm.run.progress.powerup.ScoreBooster;
import konoha.ninja.storm.run.powerup.data.BoarRiderData;
import konoha.ninja.storm.run.powerup.data.CoinMagnetData;
import konoha.ninja.storm.run.powerup.data.EnrageData;
import konoha.ninja.storm.run.powerup.data.FlappyBirdData;
import konoha.ninja.storm.run.powerup.data.ShieldData;
import konoha.ninja.storm.run.powerup.data.SupercoinData;
import konoha.ninja.storm.run.scene.Tutorial;
import konoha.ninja.storm.run.scene.GameOverScene;
import konoha.ninja.storm.run.scene.ReviveScene;
import konoha.ninja.storm.run.scene.SceneGame;
import konoha.ninja.storm.run.sprite.ParticleSprite;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;

/**
 * Player-controlled panda. Handles jumping, flying, riding and shooting
 * states, manages components such as magnet and shield and integrates with
 * the platform entities.
 */
public class Panda extends GameEntity
{
	/**
	 * jump raises jumpCount up to this cap and rejects further jumps unless the panda is on the
	 * ground, swinging or dead. A landing, handleLanding, or resetRound sets the count back to
	 * zero.
	 */
	private static final int MAX_JUMP_COUNT = 2;
	/**
	 * Action codes for performAction. Its switch has no case for MODE_NONE or any other code, so
	 * those calls do nothing.
	 */
	public static final int MODE_NONE = -1;
	public static final int MODE_JUMP = 0;
	public static final int MODE_DROP = 1;
	public static final int MODE_POWER = 3;
	int roundCount = 0;
	/**
	 * Starts true so the boost-ending warning in updateMovement cannot fire until startBoost
	 * clears it for a boost.
	 */
	private boolean boostEndWarned = true;
	/**
	 * Static, so one value is shared by every Panda. setState sets it on the first entry into
	 * S_DIE, and reset clears it.
	 */
	public static boolean gameOver;
	public enum PandaState
	{
		S_RUN, S_FLY, S_RIDE, S_DIE, S_SHOOT, S_UNTOUCHABLE
	}

	/**
	 * Hitbox sizes as {width, height}. applyStateSize copies the pair into the helper and uses the
	 * second entry as bodyHeight, which getHelper turns into the live height.
	 */
	private static final float[] slideSize = new float[] { 45, 31 };
	private static final float[] rideSize = new float[] { 45, 50 };
	private static final float[] jumpDoubleSize = new float[] { 80, 53 };
	private static final float[] jumpSize = new float[] { 30, 40 };
	/**
	 * Static and overwritten by each constructor from the screen aspect ratio. resetRound slides
	 * the panda from half of this X up to the full value.
	 */
	public static float cameraOffset = 120;
	private static final int HISTORY_SIZE = 32;

	/**
	 * Holds at most one timer per class, because getComponent returns a matching entry before it
	 * creates a new one.
	 */
	private Array<TimerState> components;
	/**
	 * Reused on every magnet search in collectItems, so the per-frame coin query allocates no new
	 * arrays.
	 */
	private Array<GameObject> nearbyBuffer = new Array<GameObject>();
	private Array<Level> itemTypes = new Array<Level>();
	/**
	 * runDust and rollDust add up elapsed time and spawn a dust effect each time they pass
	 * sparkleInterval. The remainder carries over and the interval is re-rolled after each effect.
	 */
	private float runDust = 0.0F;
	private float rollDust = 0.0F;
	private float sparkleInterval = MathUtils.random(0.1f, 0.3f);
	private float sparkleTimer = MathUtils.random(0.02f, 0.06f);
	/**
	 * collisionBoxA carries the vertical sweep of updateVerticalPhysics. collisionBoxB carries the
	 * horizontal and enemy sweeps. Border.sweepCollision returns the result, so each call site
	 * stores it back into the field.
	 */
	private SweepResult collisionBoxA;
	private SweepResult collisionBoxB;
	/**
	 * The GroundStrip whose top was at or below the panda's feet at the last landing. drop reads
	 * it to decide whether the panda may fall through.
	 */
	private GameObject lastPlatform;
	/**
	 * Platforms that were switched inactive so the panda can fall through them. Each one is
	 * switched active again once the panda is above it or below it, depending on the branch that
	 * finds it.
	 */
	private Array<GameObject> droppedPlatforms;
	/**
	 * The last passable obstacle that checkPlatformHit charged. The same object is not charged
	 * again on the next frames while it keeps overlapping.
	 */
	private GameObject lastObstacle;
	Sprite shieldSprite;
	private Array<GameObject> collisionCandidates = new Array<GameObject>();
	private HudListener view;
	private SpeedRamp cameraController;
	GameListener gameListener;
	private SceneGame effectManager;
	private PandaState state;
	private PandaRender animator;
	private float baseSpeed;
	/**
	 * Extra ride speed that grows by 20 per second while riding. getCurrentSpeed adds it to
	 * baseSpeed with a cap of 500, and grabPig clears it.
	 */
	private float rideDistance;
	boolean inIntro;
	/**
	 * Horizontal speed that onManagedUpdate passes to moveX while in S_DIE. It is positive during
	 * the first bounce and -baseSpeed in phase 2.
	 */
	private float knockBackSpeed;
	/**
	 * Death bounce stage: 0 right after a crash, 1 after the first landing bounce, 2 once the body
	 * is sent backwards.
	 */
	private int fallPhase;
	/**
	 * Advances only in fallPhase 1. handleLanding compares it with 0.25 s to decide when phase 1
	 * ends.
	 */
	private float fallTime;
	/**
	 * aboveWater arms the splash and inWater marks that the splash has fired, so each dip below
	 * the water line produces one splash and one recordWater.
	 */
	private boolean aboveWater;
	private boolean inWater;
	/**
	 * Distance covered since the last energy drain. updateMovement takes 2 energy and zeroes it
	 * each time it reaches 100.
	 */
	private float speedDistance;
	/**
	 * Set to 2 s on entering S_DIE. When it runs out, the revive or game-over handling in
	 * onManagedUpdate runs once.
	 */
	private float deathTimer;
	/**
	 * Extra run speed that getRunSpeed adds. Once swingBonusActive is set by a landing, it falls
	 * by 12 per frame until it reaches zero.
	 */
	public float swingBonus;
	private boolean swingBonusActive;
	/**
	 * Collects frame time so distance, score and head-start progress advance in fixed 0.1 s steps.
	 */
	private float timeAccum;
	private AnimType animType;
	public float jumpPower;
	/**
	 * Upward speed added by setBounceBoost since the last jump. jump and fastFall zero it.
	 */
	private float boostAccum;
	private boolean multiplierArmed;
	/**
	 * onGround is true after a vertical sweep lands on something and false once the panda leaves
	 * it. jump accepts any press while it is set.
	 */
	private boolean onGround;
	/**
	 * Set by a drop that does not turn into a short hop. jump and drop reject input while it is
	 * set, and a landing clears it.
	 */
	private boolean dropping;
	/**
	 * landed tells a first touchdown from continued ground contact and picks the heavier landing
	 * sound. landingPending limits the landing dust and tutorial checks to one pass per touchdown.
	 */
	private boolean landed;
	private boolean landingPending;
	private boolean swinging;
	/**
	 * Armed by drop so that the next landing on a drop-through GroundStrip whose top is within 16
	 * of dropTargetY passes through it.
	 */
	private boolean dropPending;
	/**
	 * Bottom of the hitbox when drop was called, plus 5 if the panda was rising. It is the
	 * reference for the 16-unit pass-through test.
	 */
	private float dropTargetY;
	private boolean shieldPulsed;
	private boolean headstartActive;
	/**
	 * Timed fly or ride distance stored by startFlying. updateMovement shows it once bonusLocked
	 * clears, and -1 means nothing is waiting.
	 */
	private long pendingDistance;
	private PandaState pendingState;
	private boolean shieldOn;
	private boolean collectMode;
	private int powerUpCount;
	/**
	 * Seconds left during which checkEnemies, checkSweepAhead and checkPlatformHitBoost return
	 * early and solid obstacles are left out of the vertical sweep. It is set to 0.5 when a boost
	 * ends on the ground.
	 */
	private float platformCooldown;
	private GameObject lastCollided;
	/**
	 * Blend factor from run speed towards 500, used by getCurrentSpeed only during a level-1
	 * boost. updateMovement sets it back to 1 on each frame.
	 */
	private float speedFactor;
	/**
	 * Highest friend score already counted as overtaken in this run. updateScore only counts
	 * scores above it.
	 */
	private long lastOvertakenScore;
	private float sparkleElapsed;
	private int sparkleZIndex;
	private float verticalVelocity;
	/**
	 * launchBonus brings speed up to 1000 after startFlying. bonusActive starts its 20-per-frame
	 * decay after touchdown. bonusLocked holds back the pending distance status until the decay
	 * has finished.
	 */
	private float launchBonus;
	private boolean bonusActive;
	private boolean bonusLocked;
	private EnergyBar energy;
	private ComboTracker comboTracker;
	/**
	 * The slow-motion ramp at round start: slowTimer counts down from slowDuration, while
	 * baseSpeed climbs from 250 back to slowFrom.
	 */
	private float slowTimer;
	private float slowDuration;
	private float slowFrom;
	private int jumpCount;
	boolean sparkleActive;
	private float boostSoundTimer;
	/**
	 * Maps a coin lane to its run of consecutive coins. SparseIntArray.get returns 0 for a missing
	 * lane, which collectItem treats as no streak.
	 */
	private SparseIntArray coinStreaks;
	/**
	 * Hitbox height for the current state. getHelper subtracts 5 from it while rising.
	 */
	private float bodyHeight;

	/**
	 * Creates the panda and sets up its hitbox, renderer, shield sprite and
	 * components.
	 */
	public Panda(SceneGame scene, GameListener gameListener)
	{
		effectManager = scene;
		this.gameListener = gameListener;
		kind = Level.PLAYER;
		// The animation info looked up from this type id supplies the frame size, the default
		// hitbox and the default body height.
		typeId = 4;
		AnimationLookup info = AnimationLookup.forType(typeId);
		frameWidth = info.getFrameWidth();
		frameHeight = info.getFrameHeight();
		getHelper().setFromRect(info);
		bodyHeight = info.getBodyHeight();
		animator = new PandaRender();
		animator.bindTile(info);
		collisionBoxA = new SweepResult();
		collisionBoxB = new SweepResult();
		droppedPlatforms = new Array<GameObject>();
		// The shield is drawn from onManagedDraw inside the panda's translated matrix, so its
		// position is relative to the panda.
		shieldSprite = new Sprite(0, 0,
				TextureLoader.getRegion("shieldbig.png"), RGame.vbo);
		shieldSprite.setBlendingEnabled(false);
		// Idle shield motion: a full turn every 0.75 s, and a scale pulse from 0.75 to 1 and back
		// over 0.75 s, both looping without end.
		shieldSprite.registerEntityModifier(new ParallelEntityModifier(
				new LoopEntityModifier(new RotationModifier(0.75F, shieldSprite
						.getRotation(), shieldSprite.getRotation() + 360), -1),
				new LoopEntityModifier(new SequenceEntityModifier(
						new ScaleModifier(0.5F, 0.75F, 1.0F),
						new ScaleModifier(0.25F, 1.0F, 0.75F)), -1)));
		components = new Array<TimerState>();
		energy = new EnergyBar();
		coinStreaks = new SparseIntArray();
		// Narrow screens keep the panda nearer the left edge. Below ratio 1.5 the offset is 100,
		// from 1.7 upwards it is 120, and in between it is linear. For example, ratio 1.6 gives
		// (0.1 × 20 / 0.2) + 100 = 110.
		float ratio = RGame.CAMERA_WIDTH / RGame.CAMERA_HEIGHT;
		if (ratio < 1.7F)
		{
			if (ratio < 1.5F)
			{
				cameraOffset = 100;
			} else
			{
				cameraOffset = (ratio - 1.5F) * 20 / 0.2F + 100;
			}
		} else
		{
			cameraOffset = 120;
		}
		comboTracker = new ComboTracker();
	}

	public void setCollectMode(boolean enable)
	{
		collectMode = enable;
	}

	/** @return current horizontal speed in world units per second */
	public float getCurrentSpeed()
	{
		// The branches are tested in order, so a level-1 boost wins over riding or a head start.
		// For example, run speed 400 with speedFactor 0.5 gives 400 + 100 × 0.5 = 450. A level-0
		// boost fixes the speed at 300, and a head start at 800.
		if (isEffectActive(1))
		{
			float runSpeed = getRunSpeed();
			return runSpeed + (500 - runSpeed) * speedFactor;
		} else if (isEffectActive(0))
		{
			return 300;
		} else if (isState(PandaState.S_RIDE))
		{
			// Riding ignores the launch and swing bonuses. Base 350 after 10 s of riding gives 350
			// + 200 = 550, which is capped to 500.
			float speed = baseSpeed + rideDistance;
			if (speed > 500)
				speed = 500;
			return speed;
		} else if (headstartActive)
		{
			return 800;
		} else
		{
			return getRunSpeed();
		}
	}

	private float getRunSpeed()
	{
		// Base speed plus the decaying launch bonus and swing bonus.
		return baseSpeed + launchBonus + swingBonus;
	}

	public float getBaseSpeed()
	{
		return baseSpeed;
	}

	public float getVerticalVelocity()
	{
		return verticalVelocity;
	}

	private void setState(PandaState newState)
	{
		// The death setup runs only on the first entry into S_DIE, so deathTimer and the sound
		// stop are not restarted while already dead. The delayed listener fires 1 s later.
		if (!isState(PandaState.S_DIE) && newState == PandaState.S_DIE)
		{
			deathTimer = 2;
			gameOver = true;
			SoundPlayer.stop();
			registerEntityModifier(new DelayModifier(1, new SoundCueListener21(
					this)));
		}
		state = newState;
		// Every state change resizes the hitbox, which can also move Y through applyStateSize.
		applyStateSize(state);
		if (gameListener != null)
		{
			gameListener.onStateChanged(newState);
		}
	}

	/**
	 * Adjusts the hitbox and body height according to the current state.
	 *
	 * @param state
	 *            target Panda state
	 */
	private void applyStateSize(PandaState state)
	{
		// After resizing, Y moves by the height change so the bottom edge stays in place. For
		// example, a change from 40 to 53 lowers Y by 13.
		float previousHeight = getHelper().height;
		switch (state)
		{
		case S_RUN:
			IntervalTimer boost = getComponent(IntervalTimer.class);
			// A running level-1 boost uses the wide jumpDoubleSize box, shifted 10 to the left,
			// whatever animation is playing.
			if (boost.isActive() && boost.getLevel() == 1)
			{
				getHelper().setDimensionsFrom(jumpDoubleSize);
				bodyHeight = jumpDoubleSize[1];
				getHelper().setOffsetX(-10);
				break;
			}
			AnimationLookup info = AnimationLookup.forType(getTypeId());
			getHelper().setFromRect(info);
			// playAnim stores animType before it calls this method, so the smaller jump box
			// applies as soon as the jump animation starts.
			if (animType == AnimType.ANIM_JUMP)
			{
				getHelper().setDimensionsFrom(jumpSize);
				bodyHeight = jumpSize[1];
				break;
			}
			bodyHeight = info.getBodyHeight();
			break;
		case S_FLY:
			getHelper().setDimensionsFrom(slideSize);
			bodyHeight = slideSize[1];
			break;
		case S_RIDE:
			getHelper().setDimensionsFrom(rideSize);
			bodyHeight = rideSize[1];
			break;
		default:
			getHelper().setFromRect(AnimationLookup.forType(getTypeId()));
			bodyHeight = AnimationLookup.forType(getTypeId())
					.getBodyHeight();
			break;
		}
		float newHeight = getHelper().height;
		if (previousHeight != newHeight)
		{
			setY(getY() - (newHeight - previousHeight));
		}
	}

	/**
	 * Links the view used to display player stats.
	 */
	public void setView(HudListener view)
	{
		this.view = view;
	}

	/**
	 * Supplies the camera shake controller used when crashing.
	 */
	public void setCameraController(SpeedRamp controller)
	{
		this.cameraController = controller;
	}

	/**
	 * Retrieves or creates a component of the requested type.
	 */
	@SuppressWarnings("unchecked")
	private <T extends TimerState> T getComponent(Class<T> clazz)
	{
		// Matching uses exact class equality, so a subclass instance does not match a request for
		// its parent type.
		for (int i = 0; i < components.size; i++)
		{
			TimerState c = components.get(i);
			if (c.getClass() == clazz)
			{
				return (T) c;
			}
		}
		T comp = null;
		try
		{
			// A new component is created by reflection with the no-argument constructor and stored
			// for later lookups. If that fails, the exception message is logged and null is
			// returned.
			comp = clazz.newInstance();
			components.add(comp);
		} catch (Exception e)
		{
			Log.info(e.getMessage());
			comp = null;
		}
		return comp;
	}

	public EnergyBar getEnergyBar()
	{
		return energy;
	}

	public boolean hasMagnet()
	{
		// The first call creates the magnet timer, which starts inactive, so this returns false
		// until startMagnet runs.
		return getComponent(CoinMagnetTimer.class).isActive();
	}

	@Override
	public boolean smash()
	{
		// handleHit uses a false result from smash to move an object to x = -500 and deactivate
		// it. The panda reports false.
		return false;
	}

	@Override
	public Typed getTyped()
	{
		return animator;
	}

	/**
	 * Advances state, physics and effects each frame.
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		super.onManagedUpdate(pSecondsElapsed);
		if (view != null)
		{
			// The HUD gets the state before this frame's changes, so it lags one frame behind any
			// change made below.
			view.setPandaState(state, isBoosting());
		}
		if (isState(PandaState.S_DIE))
		{
			// Forward speed shrinks by 5% per frame and snaps to 0 below 1. From 400 this takes
			// about 117 frames.
			if (baseSpeed > 0)
			{
				// Gradually reduce forward speed while the panda is falling.
				baseSpeed *= 0.95F;
				if (baseSpeed < 1)
				{
					baseSpeed = 0;
				}
			}
			// In phase 2 the backward speed follows the shrinking baseSpeed, so the backwards
			// slide slows to a stop.
			if (fallPhase == 2)
			{
				knockBackSpeed = -baseSpeed;
			} else if (fallPhase == 1)
			{
				// During phase 1 the knock-back falls by 6 per frame. Meanwhile runDust, advancing
				// three times as fast, times a dust and jump effect each time it passes
				// sparkleInterval. When 6 or less is left, a final dust burst plays and the bounce
				// moves to phase 2.
				if (knockBackSpeed > 6)
				{
					runDust += 3 * pSecondsElapsed;
					if (runDust >= sparkleInterval)
					{
						runDust -= sparkleInterval;
						sparkleInterval = MathUtils.random(0.1f, 0.2f);
						float lift = knockBackSpeed + MathUtils.random(0, 25);
						float width = MathUtils.random(100, 250);
						effectManager.spawnFallEffect(
								getX() + MathUtils.random(-20, 30),
								getY() + 40, 0.75F * lift, width);
						effectManager.spawnJumpEffect(getX(),
								getY() + MathUtils.random(30, 35),
								-lift * 0.4F, 0);
					}
					knockBackSpeed -= 6;
				} else
				{
					sparkleInterval = MathUtils.random(0.1f, 0.2f);
					float lift = MathUtils.random(0, 25);
					float width = MathUtils.random(100, 250);
					effectManager.spawnFallEffect(
							getX() + MathUtils.random(-20, 30),
							getY() + 40, lift * 0.75F, width);
					knockBackSpeed = 0;
					fallPhase = 2;
					knockBackSpeed = -baseSpeed;
					animator.playBungee(fallPhase, "start5");
					registerEntityModifier(new DelayModifier(0.25F,
							new SoundCueListener23(this)));
				}
			}
		} else if (isState(PandaState.S_RIDE))
		{
			// For example, 10 s of riding adds 200 to the ride speed before the 500 cap in
			// getCurrentSpeed.
			rideDistance += pSecondsElapsed * 20;
		}
		if (platformCooldown > 0)
		{
			platformCooldown -= pSecondsElapsed;
		}
		if (slowTimer > 0)
		{
			slowTimer -= pSecondsElapsed;
			// Slow motion is switched off once, on the frame the countdown crosses zero.
			if (slowTimer <= 0 && gameListener != null)
			{
				gameListener.setSlowMotion(false);
			}
		}
		if (sparkleActive)
		{
			// A trail particle is spawned at each random 0.04 to 0.08 s step. Each new particle
			// gets a lower z index than the one before, so it sorts behind the older ones.
			sparkleElapsed += pSecondsElapsed;
			if (sparkleElapsed > sparkleTimer)
			{
				sparkleElapsed -= sparkleTimer;
				sparkleTimer = MathUtils.random(0.04f, 0.08f);
				ParticleSprite ps = EntityPool.getInstance().obtainParticle(2);
				if (ps != null)
				{
					ps.setZIndex(sparkleZIndex);
					sparkleZIndex--;
					ps.getParent().sortChildren();
					ps.setScale(MathUtils.random(2.0F, 3.0F));
					ps.setAlpha(MathUtils.random(0.9F, 1.0F));
					ps.setRotation(MathUtils.random(0, 360));
					ps.setOffset(0, -100);
					float velocityY = MathUtils.random(-20, 20);
					float velocityX = MathUtils.random(0, 50);
					// The second velocity component takes the sign of the vertical offset picked
					// for the start position, so particles placed above the centre drift up and
					// those below drift down.
					if (velocityY < 0)
					{
						velocityX = -velocityX;
					}
					ps.setVelocity(
							MathUtils.random(this.getCurrentSpeed() * 0.2F,
									this.getCurrentSpeed() * 0.5F),
							velocityX);
					ps.setRunning(true);
					ps.setPosition(
							this.getX() + this.getWidth() * 0.5F
									- ps.getWidth() * 0.5F
									+ MathUtils.random(15, 30),
							velocityY
									+ (this.getY() + this.getHeight() * 0.5F
											- ps.getHeight() * 0.5F));
					ps.animateScale(0.5F, ps.getScaleX(), ps.getScaleX()
							* MathUtils.random(1.5F, 2.0F), false);
					ps.animateAlpha(0.5F, ps.getAlpha(), 0, true);
				}
			}
		}
		// In flight the top of the screen is a ceiling at Y = 10. Hitting it halves any upward
		// speed, so the bird drops back instead of sticking.
		if (isState(PandaState.S_FLY) && getY() < 10)
		{
			setY(10);
			if (verticalVelocity < 0)
			{
				verticalVelocity *= 0.5F;
			}
		}
		// updateSolidity runs after the sweep, so the activity flags it sets on platforms and
		// passable obstacles take effect in the next frame's collision pass.
		updateVerticalPhysics(pSecondsElapsed);
		updateSolidity();
		float waterLine = RGame.CAMERA_HEIGHT - 64;
		// The splash fires once per entry into the band below CAMERA_HEIGHT − 64. Going back above
		// the limit re-arms it and calls recordWater once.
		if (getY() > waterLine)
		{
			if (aboveWater)
			{
				EffectManager.getInstance().spawnWaterSplash(getX() + getWidth() * 0.5F);
				aboveWater = false;
				inWater = true;
			}
		} else
		{
			if (inWater)
			{
				inWater = false;
				StatsTracker.getInstance().recordWater();
			}
			aboveWater = true;
		}
		// Reaching the ground line at CAMERA_HEIGHT - 20 is fatal only when running unboosted. A
		// flying, riding or boosting panda is lifted 50 above it and launched through startFlying.
		if (!isState(PandaState.S_DIE))
		{
			float groundY = getGroundY();
			if (getY() >= groundY)
			{
				setY(groundY);
				if (isState(PandaState.S_FLY) || isState(PandaState.S_RIDE)
						|| isBoosting())
				{
					if (isBoosting())
					{
						// A boost that reaches the ground line pauses and repaints the energy bar
						// before the launch ends the boost.
						energy.pause();
						updateEnergy();
					}
					setY(getGroundY() - 50);
					if (gameListener != null)
					{
						gameListener.setWarning(false);
					}
					startFlying();
				} else
				{
					knockBackSpeed = 0;
					swingBonus = 0;
					setState(PandaState.S_DIE);
					// The camera shake starts through cameraController, so setCameraController
					// must have been called before this fall can happen.
					cameraController.start(0.5F, 0.5F);
					SoundPlayer.play(39);
					energy.reset();
					updateEnergy();
				}
			}
		}
		if (isState(PandaState.S_DIE))
		{
			// Testing deathTimer >= 0 first means the end-of-run block runs only once. After the
			// countdown crosses zero the timer stays negative.
			if (deathTimer >= 0)
			{
				deathTimer -= pSecondsElapsed;
				if (deathTimer <= 0)
				{
					cameraController.setEnabled(false);
					// Outside collectMode the revive scene opens and the game-over results are
					// filled. In collectMode the game restarts directly.
					if (!collectMode)
					{
						ReviveScene scene = ServiceLocator
								.find(ReviveScene.class);
						if (scene != null)
						{
							RunStats stats = StatsTracker.getInstance()
									.getStatistics();
							scene.showRevive(stats.getNextLevelCost(),
									stats.getNextLevel()).show(
									ServiceLocator.getScene(4));
							GameOverScene gameOverScene = ServiceLocator
									.find(GameOverScene.class);
							// A new best is reported only when the total score is strictly greater
							// than the stored best.
							boolean newBestScore = stats.getTotalScore() > GameData
									.getInstance().getCoinWallet().getBestScore();
							gameOverScene.setResults(stats.getDistance(),
									stats.getCoins(), StatsTracker
											.getInstance().getQuestSet()
											.getCount(), stats.getMultiplier(),
									stats.getSmashCount(),
									stats.getPowerupCount(),
									stats.getItemScore(),
									stats.getTotalScore(), newBestScore);
							SoundPlayer.play(4);
						}
					} else
					{
						ServiceLocator.find(SceneGame.class).restartGame();
					}
				}
			}
			moveX(knockBackSpeed * pSecondsElapsed);
		}
		// Only a live panda runs distance, timers and speed updates. While dead, only fallTime
		// advances, and only in phase 1.
		if (!isState(PandaState.S_DIE))
		{
			updateMovement(pSecondsElapsed);
		} else
		{
			if (fallPhase == 1)
			{
				fallTime += pSecondsElapsed;
			}
		}
		// The renderer is updated after all movement so it draws this frame's final position.
		animator.update(pSecondsElapsed, getX(), getY());
		if (shieldSprite.isVisible())
		{
			shieldSprite.onUpdate(pSecondsElapsed);
		}
		if (swingBonusActive && swingBonus > 0)
		{
			// Decay is per frame: 12 per frame for swingBonus and 20 per frame for launchBonus.
			// Example: a launch at baseSpeed 400 sets launchBonus to 600, which is gone after 30
			// frames.
			swingBonus -= 12;
			if (swingBonus < 0)
			{
				swingBonus = 0;
				swingBonusActive = false;
			}
		}
		// When the launch bonus reaches zero, bonusLocked also clears, which lets updateMovement
		// show the pending Fly or Ride distance.
		if (bonusActive && launchBonus > 0)
		{
			launchBonus -= 20;
			if (launchBonus <= 0)
			{
				launchBonus = 0;
				bonusActive = false;
				bonusLocked = false;
			}
		}
		comboTracker.update(pSecondsElapsed);
	}

	@Override
	public boolean isOffScreenLeft(float threshold)
	{
		// The panda reports false for any threshold.
		return false;
	}

	@Override
	public boolean isGreater(float other, float value)
	{
		return false;
	}

	/** @return screen Y coordinate of the ground plane */
	private float getGroundY()
	{
		// Ground line used by onManagedUpdate for the fatal-fall or relaunch test.
		return RGame.CAMERA_HEIGHT - 20;
	}

	/**
	 * Draws the panda renderer and the shield sprite.
	 */
	@SuppressLint("WrongCall")
	@Override
	protected void onManagedDraw(GLState pGLState, Camera pCamera)
	{
		super.onManagedDraw(pGLState, pCamera);
		// The renderer and shield draw inside the panda's own translation, which is pushed here
		// and popped after them.
		pGLState.pushModelViewGLMatrix();
		this.applyTranslation(pGLState);
		{
			animator.draw(pGLState, pCamera, getX(), getY());
			if (shieldSprite.isVisible())
			{
				shieldSprite.onDraw(pGLState, pCamera);
			}
		}
		pGLState.popModelViewGLMatrix();
	}

	private boolean isState(PandaState expected)
	{
		return state == expected;
	}

	private void playAnim(AnimType newAnimType)
	{
		// animType is set before the resize because applyStateSize reads it to choose the jump
		// hitbox.
		this.animType = newAnimType;
		applyStateSize(state);
		animator.playAnim(newAnimType);
	}

	@Override
	public void reset()
	{
		// The HUD coins, score and energy are refreshed from current data before resetRound clears
		// the per-round state.
		updateCoins();
		updateScore();
		updateEnergy();
		baseSpeed = gameListener.getBaseSpeed();
		rideDistance = 0;
		slowTimer = 0;
		slowDuration = 0;
		lastOvertakenScore = 0;
		multiplierArmed = false;
		resetRound();
		gameOver = false;
		// collectMode is read again from the tutorial, which overrides any value passed to
		// setCollectMode earlier.
		collectMode = Tutorial.getInstance().isCollectMode();
	}

	private void resetRound()
	{
		// Platforms left switched off by drops are switched on again so the new round starts with
		// solid ground.
		final int len = droppedPlatforms.size;
		for (int i = 0; i < len; i++)
		{
			droppedPlatforms.get(i).setActive(true);
		}
		droppedPlatforms.clear();
		ScoreBoardProvider.getInstance().clear();
		lastObstacle = null;
		jumpCount = 0;
		headstartActive = false;
		sparkleActive = false;
		inIntro = true;
		aboveWater = true;
		inWater = false;
		clearEntityModifiers();
		// The entry slide lasts about 0.545 s and moves X from half of cameraOffset to
		// cameraOffset. For example, offset 120 slides from 60 to 120.
		float duration = (float) Math.sqrt(0.2966666519641876);
		registerEntityModifier(new MoveXModifier(duration, cameraOffset * 0.5F,
				cameraOffset, new ResetFlagListener(this)));
		SoundPlayer.play(6);
		// The round starts with the panda high at Y = 50 with zero vertical speed, so it falls
		// into play.
		setY(50);
		knockBackSpeed = 0;
		verticalVelocity = 0;
		onGround = false;
		dropping = false;
		swinging = false;
		shieldOn = false;
		shieldSprite.setVisible(false);
		swingBonusActive = false;
		bonusActive = false;
		bonusLocked = false;
		launchBonus = 0;
		swingBonus = 0;
		landed = false;
		landingPending = false;
		platformCooldown = 0;
		dropPending = false;
		lastCollided = null;
		pendingDistance = -1;
		// Every timer component is switched off, which ends any boost, magnet, shield or head
		// start from the previous round.
		for (int i = 0; i < components.size; i++)
		{
			components.get(i).setActive(false);
		}
		energy.reset();
		powerUpCount = 0;
		updateEnergy();
		if (view != null)
		{
			view.resetBonus();
		}
		// The state is set before the animation so the double-jump animation's hitbox is chosen
		// for S_RUN.
		setState(PandaState.S_RUN);
		animator.reset();
		playAnim(AnimType.ANIM_DOUBLE_JUMP);
		if (coinStreaks != null)
		{
			coinStreaks.clear();
		}
		comboTracker.reset();
	}

	public boolean isSwinging()
	{
		return swinging;
	}

	private void startSwing()
	{
		// Swinging skips the collision sweep in updateVerticalPhysics, and the next jump uses
		// jumpPower instead of the requested power.
		swinging = true;
		dropping = false;
		playAnim(AnimType.ANIM_SWING);
	}

	private void grabBird(GameObject bird)
	{
		// Only a running panda without a boost can mount. The bird is parked off the left edge so
		// it no longer collides.
		if (!isBoosting() && isState(PandaState.S_RUN))
		{
			bird.setX(-bird.getWidth() - 32);
			// Any launch bonus still running is dropped so flight starts from plain base speed.
			resetBoostFlags();
			// Switch to flying state and play the bird flight animation.
			setState(PandaState.S_FLY);
			playAnim(AnimType.ANIM_BIRD_FLY);
			if (shieldOn)
			{
				// Calling setShield(true) again with the shield already on only resizes and moves
				// the sprite for the new state, at zoom 1.1 in flight.
				setShield(true);
			}
			SoundPlayer.play(18);
			startSparkle();
			// This starts the timed distance that startFlying later stops and reports as the Fly
			// status.
			StatsTracker.getInstance().getStatistics().startTimer();
		}
	}

	private void startRunAnim()
	{
		setState(PandaState.S_RUN);
		playAnim(AnimType.ANIM_RUN);
	}

	private void grabPig(GameObject pig)
	{
		// Riding has the same entry guards as the bird. Any launch bonus is dropped, and the pig
		// is parked off the left edge.
		if (!isBoosting() && isState(PandaState.S_RUN))
		{
			pig.setX(-pig.getWidth() - 32);
			resetBoostFlags();
			// Enter ride state and start racing.
			setState(PandaState.S_RIDE);
			playAnim(AnimType.ANIM_PIG_RACE);
			SoundPlayer.play(49);
			// Ride speed starts again from baseSpeed.
			rideDistance = 0;
			if (shieldOn)
			{
				setShield(true);
			}
			startSparkle();
			StatsTracker.getInstance().getStatistics().startTimer();
		}
	}

	private void startRollAnim()
	{
		if (isState(PandaState.S_RUN))
		{
			// Only a running panda switches to the roll-and-run animation, so a hard landing in
			// another state keeps its animation.
			playAnim(AnimType.ANIM_ROLL_AND_RUN);
		}
	}

	public void performAction(int action)
	{
		switch (action)
		{
		case MODE_JUMP:
			// While flying, a tap goes to fastFall, which adds upward speed. Running and riding
			// both jump with power 280.
			if (isState(PandaState.S_FLY))
			{
				fastFall();
			} else if (isState(PandaState.S_RIDE))
			{
				jump(280);
			} else
			{
				jump(280);
			}
			break;
		case MODE_DROP:
			drop();
			break;
		case MODE_POWER:
			powerJump();
			break;
		}
	}

	/** Adds extra upward velocity while rising, up to a fixed total. */
	public void setBounceBoost(float seconds)
	{
		// Only a running or riding panda that is not dropping gets the boost.
		if (dropping || (!isState(PandaState.S_RUN) && !isState(PandaState.S_RIDE)))
		{
			return;
		}
		// Adds upward speed only while rising. The 200 limit is checked before adding, so the
		// total can pass it by one call. Example: 150 accumulated plus seconds 0.1 reaches 250.
		if (verticalVelocity < 0 && boostAccum < 200)
		{
			float value = seconds * 1000;
			verticalVelocity -= value;
			boostAccum += value;
		}
	}

	private void jump(float power)
	{
		Log.debug("PandaRun::jump()");
		// Input during a drop or the launch arc is ignored.
		if (dropping || isState(PandaState.S_SHOOT))
		{
			return;
		}
		// In collectMode jumping stays blocked until the tutorial step reaches 0.
		if (collectMode)
		{
			if (Tutorial.getInstance().getStep() < 0)
			{
				return;
			}
		}
		// A jump is allowed from the ground, from a rope, with jumps left, or while dead.
		if (!(onGround || swinging || jumpCount < MAX_JUMP_COUNT || isState(PandaState.S_DIE)))
		{
			return;
		}
		// A second jump is refused during a level-1 boost, while riding, and before tutorial step
		// 2, whether or not collectMode is on.
		if (jumpCount >= 1)
		{
			if (isEffectActive(1) || isState(PandaState.S_RIDE)
					|| Tutorial.getInstance().getStep() < 2)
			{
				return;
			}
		}
		if (isState(PandaState.S_RUN))
		{
			if (jumpCount >= 1)
			{
				// In collectMode the first double jump taken at tutorial step 2 starts the next
				// tutorial callback.
				if (collectMode)
				{
					Tutorial tutorial = Tutorial.getInstance();
					if (!tutorial.isFinished()
							&& tutorial.matchesAny(new int[] { 2 }))
					{
						tutorial.start(true, new Callback3(this, tutorial));
					}
				}
				playAnim(AnimType.ANIM_DOUBLE_JUMP);
				StatsTracker.getInstance().recordDoubleJump();
			} else
			{
				playAnim(AnimType.ANIM_JUMP);
			}
		}
		// Each jump starts a new bounce-boost budget for setBounceBoost.
		boostAccum = 0;
		if (swinging)
		{
			swingBonusActive = false;
			// Leaving a rope uses jumpPower instead of the requested power and stops the
			// swing-bonus decay.
			power = jumpPower;
		}
		// Negative values are upward, since gravity adds positive speed in updateVerticalPhysics.
		verticalVelocity = -power;
		onGround = false;
		swinging = false;
		landed = false;
		dropPending = false;
		landingPending = false;
		// For example, a ground jump makes the count 1 and an air jump makes it 2. A third press
		// is then refused unless the panda is on the ground or swinging.
		if (jumpCount < MAX_JUMP_COUNT)
		{
			jumpCount++;
		}
		SoundPlayer.play(6);
	}

	private void drop()
	{
		Log.info("Panda::drop()");
		// A drop is ignored while already dropping, flying, or in the launch arc.
		if (dropping || isState(PandaState.S_FLY) || isState(PandaState.S_SHOOT))
		{
			return;
		}
		onGround = false;
		landed = false;
		Log.debug(
				"Panda::drop() - mLastColliedPlatformUnderMe!=null = ",
				lastPlatform != null);
		boolean backToJump = false;
		if (lastPlatform != null)
		{
			Border platBox = lastPlatform.getHelper();
			Border pandaBox = getHelper();
			dropPending = true;
			// The reference Y is the bottom of the hitbox. Rising panda gets 5 more so a platform
			// just under the feet still counts.
			dropTargetY = pandaBox.realY + pandaBox.height;
			if (verticalVelocity < 0)
			{
				dropTargetY += 5;
			}
			// The test needs horizontal overlap and a platform top no more than 32 below the feet.
			// Only then is the platform considered for falling through.
			if (pandaBox.realX + pandaBox.width >= platBox.realX
					&& pandaBox.realX <= platBox.realX + platBox.width
					&& platBox.realY - (pandaBox.height + pandaBox.realY) <= 32)
			{
				// a platform that cannot be dropped through blocks the drop
				if (!lastPlatform.isDead())
				{
					return;
				}
				// The platform is switched off and recorded so updateVerticalPhysics can switch it
				// on again once the panda is clear.
				lastPlatform.setActive(false);
				droppedPlatforms.add(lastPlatform);
				lastPlatform = null;
				// With a jump still left, falling through becomes a short hop instead of a fast
				// drop.
				if (jumpCount < MAX_JUMP_COUNT)
				{
					backToJump = true;
				}
			}
		}
		if (!backToJump)
		{
			// Fast-drop speeds are assigned in order: 900 by default, 400 when riding or in a
			// level-1 boost, then 800 with a roll when running. A running level-1 boost therefore
			// ends at 800.
			verticalVelocity = 900;
			if (isState(PandaState.S_RIDE) || isEffectActive(1))
			{
				verticalVelocity = 400;
			}
			if (isState(PandaState.S_RUN))
			{
				verticalVelocity = 800;
				playAnim(AnimType.ANIM_ROLL);
			}
			dropping = true;
			swinging = false;
		} else
		{
			// The hop falls gently at 100. When running, jumpCount becomes 1, so exactly one air
			// jump stays available.
			verticalVelocity = 100;
			if (isState(PandaState.S_RUN))
			{
				playAnim(AnimType.ANIM_JUMP);
				jumpCount = 1;
				dropping = false;
				swinging = false;
			} else if (isState(PandaState.S_RIDE))
			{
				playAnim(AnimType.ANIM_PIG_RACE);
				dropping = true;
				swinging = false;
			}
		}
	}

	private boolean canStackOn(GameObject current, GameObject candidate)
	{
		// The current platform must be an already dropped, inactive one, and the candidate must be
		// a drop-through type.
		if (current.isActive())
		{
			return false;
		}
		if (!candidate.isDead())
		{
			return false;
		}
		if (current == candidate)
		{
			return false;
		}
		Border box = current.getHelper();
		Border other = candidate.getHelper();
		// Candidates must sit within 2 of the same height and start at or right of the current
		// platform, with a gap of 2 at most. For example, current x 100 and width 200 against
		// candidate x 301 passes because 300 >= 299.
		float dy = box.realY - other.realY;
		if (dy < 0)
		{
			dy = -dy;
		}
		return dy <= 2
				&& !(other.realX < box.realX)
				&& box.realX + box.width >= other.realX - 2;
	}

	private void fastFall()
	{
		// Upward speed grows by 400 and is capped at 300. For example, -100 becomes -300, and 600
		// becomes 200 and is then halved to 100.
		verticalVelocity -= 400;
		if (verticalVelocity < -300)
		{
			verticalVelocity = -300;
		}
		if (verticalVelocity > 0)
		{
			verticalVelocity *= 0.5F;
		}
		onGround = false;
		boostAccum = 0;
		SoundPlayer.play(6);
	}

	private void crash()
	{
		// Transition to death state and initiate the crash animation sequence.
		if (isState(PandaState.S_DIE))
		{
			return;
		}
		fallPhase = 0;
		fallTime = 0;
		// Backward knock-back speed for the death bounce, used by moveX while in S_DIE. Example:
		// baseSpeed 400 gives 125 + 100 = 225.
		knockBackSpeed = 125 + baseSpeed * 0.25F;
		swingBonus = 0;
		cameraController.start(0.5F, 0.5F);
		energy.reset();
		updateEnergy();
		// Upward carry-over is halved and capped at -100, falling speed is dropped, then a random
		// 300 to 400 upward pop is added. For example, -500 becomes -250, then -100, then about
		// -450.
		float v = verticalVelocity * 0.5F;
		if (!(v > 0))
		{
			v = v < -100 ? -100 : v;
		} else
		{
			v = 0;
		}
		verticalVelocity = v - MathUtils.random(300.0F, 400.0F);
		setState(PandaState.S_DIE);
		playAnim(AnimType.ANIM_DIE_BUNGEE);
		SoundPlayer.play(43);
		SoundPlayer.play(17);
	}

	private void crashBungee()
	{
		// A crash caused by an attacking ground enemy uses fixed values: 100 knock-back, base
		// speed 250 and an upward pop of 200.
		if (isState(PandaState.S_DIE))
		{
			return;
		}
		fallPhase = 0;
		fallTime = 0;
		swingBonus = 0;
		knockBackSpeed = 100;
		baseSpeed = 250;
		cameraController.start(0.5F, 0.5F);
		verticalVelocity = -200;
		setState(PandaState.S_DIE);
		playAnim(AnimType.ANIM_DIE_BUNGEE);
	}

	private void startFlying()
	{
		// The timed distance and the mode are stored so updateMovement can show Fly or Ride once
		// the launch bonus has decayed.
		if (isState(PandaState.S_FLY))
		{
			pendingDistance = StatsTracker.getInstance().getStatistics()
					.getTimedDistance();
			pendingState = PandaState.S_FLY;
			SoundPlayer.play(18);
		} else if (isState(PandaState.S_RIDE))
		{
			pendingDistance = StatsTracker.getInstance().getStatistics()
					.getTimedDistance();
			pendingState = PandaState.S_RIDE;
			SoundPlayer.play(49);
		} else
		{
			pendingDistance = -1;
		}
		// The timer started by grabBird or grabPig stops here, so getTimedDistance above reads the
		// final value.
		StatsTracker.getInstance().getStatistics().stopTimer();
		endBoost(true);
		// Launching always ends any boost through endBoost, then enters S_SHOOT.
		setState(PandaState.S_SHOOT);
		// Kinematics with Y pointing down: v = d / t - g × t / 2 puts the panda at 80% of screen
		// height after 1.25 s. The state is already S_SHOOT here, so g is 1200. For example,
		// height 480 and Y 400 give -12.8 - 750 = -762.8.
		float target = RGame.CAMERA_HEIGHT * 0.8F - getY();
		float time = 1.25F;
		float gravity = isState(PandaState.S_FLY) ? 900 : 1200;
		verticalVelocity = target / time - gravity * time / 2;
		float top = 1000;
		// The launch bonus lifts run speed to 1000. bonusActive stays false, so its decay waits
		// until touchdown sets it, while bonusLocked holds back the status text.
		launchBonus = top - baseSpeed;
		bonusActive = false;
		bonusLocked = true;
		playAnim(AnimType.ANIM_ROLL);
		if (shieldOn)
		{
			setShield(true);
		}
	}

	private void endBoost(boolean instant)
	{
		// The boost timer is switched off directly, and any shield is resized for the state
		// without the boost.
		animator.disableRage(instant);
		getComponent(IntervalTimer.class).setActive(false);
		if (shieldOn)
		{
			setShield(true);
		}
	}

	private void collectItem(GameObject item)
	{
		// Supercoins get a single dust burst. Other paying items get a glow plus 6 to 9 sparkles,
		// whose size values grow towards the vertical centre and with the first two kept near it.
		if (item.getKind() == Level.ITEM_SUPERCOIN)
		{
			effectManager.spawnDustBurst(item.getX() + item.getWidth()
					* 0.5F, item.getY() + item.getHeight() * 0.5F);
		} else
		{
			int count = MathUtils.random(6, 9);
			float cx = item.getX() + item.getWidth() * 0.5F;
			float cy = item.getY() + item.getHeight() * 0.5F;
			float pad = item.getWidth() * 0.85F;
			float slope = item.getHeight() * 0.85F;
			ParticleSprite glow = EntityPool.getInstance().obtainParticle(7);
			glow.setRunning(true);
			glow.setVelocity(0, 0);
			glow.setAlpha(0.75F);
			glow.setPosition(
					cx - glow.getWidth() * 0.5F + MathUtils.random(-5, 5),
					cy - glow.getHeight() * 0.5F + MathUtils.random(-5, 5));
			glow.animateScale(0.3F, MathUtils.random(0.3F, 0.4F),
					MathUtils.random(1.2F, 1.5F), true);
			glow.animateAlpha(MathUtils.random(0.3F, 0.35F), 0.75F, 0, false);
			for (int i = 0; i < count; i++)
			{
				ParticleSprite ps = EntityPool.getInstance().obtainParticle(0);
				if (ps != null)
				{
					ps.setRunning(true);
					ps.setVelocity(0, 0);
					float dy = MathUtils.random(-slope, slope);
					if (i < 2)
					{
						dy = MathUtils.random(-slope / 3, slope / 3);
					}
					float localScale = MathUtils.random(0.15F, 0.2F)
							+ 0.35F * (slope - Math.abs(dy)) / slope;
					float endScale = MathUtils.random(1.0F, 1.1F) + 0.4F
							* (slope - Math.abs(dy)) / slope;
					ps.setPosition(
							MathUtils.random(-pad, pad) + cx
									- ps.getWidth() * 0.5F,
							dy + cy - ps.getHeight() * 0.5F);
					ps.animateScale(localScale, endScale,
							MathUtils.random(0.05F, 0.1F), true);
				}
			}
		}
		// The item is notified, moved off-screen and deactivated before any reward is given, so
		// the same overlap cannot collect it twice.
		item.onCollide(this);
		item.setPosition(-500, -500);
		item.setActive(false);
		int amount = 0;
		switch (item.getKind())
		{
		case ITEM_COIN:
			SoundPlayer.play(0);
			// In collectMode a coin is worth 10 energy units of 5 each. The coin and score block
			// below is skipped in that mode.
			amount = collectMode ? 10 : 1;
			addEnergy(amount * 5);
			break;
		case ITEM_SUPERCOIN:
			SoundPlayer.play(1);
			// The supercoin value comes from the achievement data for the selected mode's icon.
			// applyPowerup(7) also adds 50 energy.
			SupercoinData cd = GameData.getInstance().getAchievements()
					.findByClass(SupercoinData.class);
			amount = (int) cd.getEffectiveValue(GameData.getInstance()
					.getNinjaModes().getSelectedMode().getIcon());
			applyPowerup(7);
			break;
		default:
			break;
		}
		if (amount > 0 && !collectMode)
		{
			// A purchased double-coin pack doubles the count, and riding or flying adds their
			// achievement bonus to the coin scale passed to addCoins.
			if (GameData.getInstance().getStarterPack().isDoubleCoinPurchased())
			{
				amount *= 2;
			}
			ItemIcon coinItem = GameData.getInstance().getNinjaModes()
					.getSelectedMode().getIcon();
			float base = coinItem.getScale();
			float scale = base;
			if (isState(PandaState.S_RIDE))
			{
				BoarRiderData data = GameData.getInstance().getAchievements()
						.findByClass(BoarRiderData.class);
				scale = data.getEffectiveValue(coinItem) + base;
			} else if (isState(PandaState.S_FLY))
			{
				FlappyBirdData data = GameData.getInstance().getAchievements()
						.findByClass(FlappyBirdData.class);
				scale = data.getEffectiveValue(coinItem) + base;
			}
			StatsTracker.getInstance().getStatistics()
					.addCoins(amount, scale);
			updateCoins();
			updateScore();
			StatsTracker.getInstance().recordCoins(amount);
			// Only running pickups build lane streaks.
			if (isState(PandaState.S_RUN))
			{
				// This cast requires every paying item collected while running to be a Coin.
				Coin coin = (Coin) item;
				int lane = coin.getLane();
				int streak = coinStreaks.get(lane);
				// The first coin in a lane stores 1. Later coins count up until the coin's
				// threshold, which clears the lane and pays threshold × 5 energy. For example,
				// with threshold 5, coins one to four are stored and the fifth adds 25.
				if (streak != 0)
				{
					streak++;
					if (streak >= coin.getThreshold())
					{
						clearCoinStreak(lane, false);
						addEnergy(coin.getThreshold() * 5);
						Log.info("Panda::collectCoins() --- addEnergy = ",
								coin.getThreshold() * 5);
					} else
					{
						coinStreaks.put(lane, streak);
					}
				} else
				{
					coinStreaks.put(lane, 1);
				}
			}
		}
	}

	public void clearCoinStreak(int lane, boolean dead)
	{
		// resets streak count for the given lane
		coinStreaks.delete(lane);
	}

	private void applyPowerup(int powerup)
	{
		StatsTracker.getInstance().getStatistics().addPowerup(1);
		// Supercoins (code 7) give 50 energy and any other code gives 100. Both pass through
		// addEnergy, so they are skipped while dead or boosting.
		if (powerup == 7)
		{
			addEnergy(50);
		} else
		{
			addEnergy(100);
		}
		StatsTracker.getInstance().recordSpecial(powerup);
		updateScore();
	}

	public void pickUpShield()
	{
		if (!isState(PandaState.S_DIE))
		{
			// setShield(true) may already start the timer. activateShield then runs again, so a
			// pickup restarts the duration even when a shield was active.
			setShield(true);
			activateShield();
			applyPowerup(8);
			SoundPlayer.play(15);
		}
	}

	private void activateShield()
	{
		// The duration comes from the shield achievement data for the selected mode's icon,
		// applied each time the shield is activated.
		ShieldTimer shield = getComponent(ShieldTimer.class);
		ItemIcon icon = GameData.getInstance().getNinjaModes().getSelectedMode()
				.getIcon();
		shield.setDuration(GameData.getInstance().getAchievements()
				.findByClass(ShieldData.class).getEffectiveValue(icon));
		shield.setActive(true);
	}

	private void handleLanding(GameObject platform, boolean broke)
	{
		// Any landing, even on a jumper, gives back both jumps before a possible jump below.
		jumpCount = 0;
		switch (platform.getKind())
		{
		case OBSTACT_JUMPER:
			// A jumper returns 110% of the landing speed as the jump power, clamped to 400..650.
			// Example: landing at 500 gives 550, and landing at 200 still gives 400. jumpCount was
			// zeroed above and dropping is cleared by the caller before this call, so jump does
			// not reject this jump.
			float hop = verticalVelocity * 1.1F;
			if (hop < 400)
				hop = 400;
			if (hop > 650)
				hop = 650;
			jump(hop);
			SoundPlayer.play(10);
			break;
		default:
			// While dead, landings drive the bounce sequence instead of normal movement.
			if (isState(PandaState.S_DIE))
			{
				if (platform.getKind().equals(Level.PLATFORM_UNSTABLE))
				{
					// An unstable platform under a dead panda is disabled and its debris is
					// triggered, so the body falls through.
					platform.setDisabled(true);
					((DebrisRow) platform).triggerNear(this);
					return;
				}
				if (platform.getKind().equals(Level.PLATFORM_DROPABLE))
				{
					// Before the first bounce, a dead panda that hangs past either edge of a
					// dropable platform disables it and falls. The right edge is stretched to 1.5
					// times the hitbox width for this test.
					Border platBox = platform.getHelper();
					Border pandaBox = getHelper();
					float left = platBox.realX;
					float right = platBox.realX + platBox.width;
					float pleft = pandaBox.realX;
					float pright = pandaBox.realX + pandaBox.width * 1.5F;
					if ((pleft < left || pright > right) && fallPhase < 1)
					{
						platform.setDisabled(true);
						return;
					}
				}
				if (knockBackSpeed > 0)
				{
					switch (fallPhase)
					{
					case 0:
						// fallTime advances only in phase 1 and is zeroed by both crash paths, so
						// in phase 0 this test passes on the first landing.
						if (fallTime < 0.25F)
						{
							fallPhase = 1;
							sparkleInterval = MathUtils.random(0.1f, 0.2f);
							float computedVel = knockBackSpeed
									+ MathUtils.random(0, 25);
							float width = MathUtils.random(150, 250);
							effectManager.spawnFallEffect(
									getX() + MathUtils.random(-20, 30),
									getY() + 40, 0.75F * computedVel, width);
							effectManager.spawnJumpEffect(getX(),
									getY() + MathUtils.random(30, 35),
									-computedVel * 0.4F, 0);
							animator.playBungee(fallPhase, "start3");
							SoundPlayer.play(40);
						}
						break;
					case 1:
						// landing past the right edge of a dropable platform ends the bounce early
						boolean extra = false;
						if (platform.getKind().equals(Level.PLATFORM_DROPABLE))
						{
							Border base = platform.getHelper();
							Border bHelper = getHelper();
							if (base.realX + base.width
									- bHelper.realX - bHelper.width <= 0)
							{
								extra = true;
							}
						}
						// Phase 2 sends the body backward at −baseSpeed and ends the bounce.
						if (fallTime >= 0.25F || extra)
						{
							fallPhase = 2;
							knockBackSpeed = -baseSpeed;
							animator.playBungee(fallPhase, "start5");
							registerEntityModifier(new DelayModifier(
									0.25F, new ResetAndStopListener(this)));
						}
						break;
					default:
						break;
					}
				}
			} else if (isState(PandaState.S_RUN))
			{
				// A running landing faster than 500 rolls and plays the landing sound. A slower
				// landing plays the sound only when broke is set.
				if (verticalVelocity > 500)
				{
					startRollAnim();
					SoundPlayer.play(24);
				} else if (broke)
				{
					SoundPlayer.play(24);
				}
			}
			// During the launch arc only downward speed is cleared, so contact does not cut short
			// the rising part.
			if (isState(PandaState.S_SHOOT))
			{
				if (verticalVelocity > 0)
				{
					verticalVelocity = 0;
				}
			} else
			{
				verticalVelocity = 0;
			}
			break;
		}
	}

	private void updateMovement(float delta)
	{
		RunStats stats = StatsTracker.getInstance().getStatistics();
		// During slow motion baseSpeed climbs linearly from 250 back to slowFrom. For example,
		// slowFrom 400 over 5 s with 2.5 s left gives 250 + 150 × 0.5 = 325.
		if (slowTimer > 0)
		{
			baseSpeed = 250 + (slowFrom - 250) * (1 - slowTimer / slowDuration);
		} else
		{
			baseSpeed = gameListener.getBaseSpeed();
		}
		updateSpeedHud();
		timeAccum += delta;
		if (timeAccum > 0.1F)
		{
			// Each 0.1 s step counts one tenth of the current speed as distance. At speed 400 that
			// is 40 per step, so the 100-unit drain fires on the third step and discards the extra
			// 20.
			float moved = 0.1F * getCurrentSpeed();
			if (!collectMode)
			{
				stats.addDistance(moved, timeAccum);
				speedDistance += moved;
				if (!energy.isFull() && speedDistance >= 100)
				{
					addEnergy(-2.0f);
					speedDistance = 0;
				}
			}
			long total = stats.getDistance();
			StatsTracker.getInstance().updateDistance(total,
					isState(PandaState.S_RIDE), isState(PandaState.S_FLY));
			// The head-start timer advances by total distance, not by time.
			int event = getComponent(HeadStartTimer.class).update(total);
			// FINISHED ends the distance run and hands over to startFlying. ACTIVE refreshes the
			// remaining value shown in the HUD.
			if (event == TimerState.STATE_FINISHED)
			{
				setBonus(HeadStart.class, 0);
				effectManager.getShakeEffect().stop();
				headstartActive = false;
				SoundPlayer.play(16);
				if (shieldOn)
				{
					shieldSprite.setVisible(true);
				}
				startFlying();
			} else if (event == TimerState.STATE_ACTIVE)
			{
				effectManager.getShakeEffect().startShake(0.5F, 3);
				setBonus(HeadStart.class, getComponent(
						HeadStartTimer.class).getProgress());
			}
			if (!collectMode)
			{
				updateScore();
			}
			updateEnergy();
			timeAccum -= 0.1F;
		}
		if (gameListener != null)
		{
			gameListener.setFeverMode(isSlowMotion());
		}
		int magnet = getComponent(CoinMagnetTimer.class).update(delta);
		if (magnet == TimerState.STATE_FINISHED)
		{
			setBonus(CoinMagnetData.class, 0);
		} else if (magnet == TimerState.STATE_ACTIVE)
		{
			setBonus(CoinMagnetData.class, getComponent(
					CoinMagnetTimer.class).getProgress());
		}
		// The shield timer does not advance while a boost or head start is running.
		if (!isBoosting() && !headstartActive)
		{
			int shield = getComponent(ShieldTimer.class).update(delta);
			if (shield == TimerState.STATE_FINISHED)
			{
				setBonus(ShieldData.class, 0);
				setShield(false);
				SoundPlayer.play(16);
			} else if (shield == TimerState.STATE_ACTIVE)
			{
				setBonus(ShieldData.class, getComponent(ShieldTimer.class).getProgress());
				// Below 2 s remaining the shield starts blinking. shieldPulsed keeps this modifier
				// from being added again until setShield re-arms it.
				if (getComponent(ShieldTimer.class).getRemaining() < 2
						&& !shieldPulsed)
				{
					shieldPulsed = true;
					shieldSprite
							.registerEntityModifier(new LoopEntityModifier(
									new SequenceEntityModifier(new AlphaModifier(
											0.2F, 0.85F, 0), new DelayModifier(
											0.1F), new AlphaModifier(0.4F, 0,
											0.75F), new DelayModifier(
											0.3F))));
				}
			}
		}
		// Every frame ticks the boost timer, and while it is active the energy bar shows its
		// progress.
		IntervalTimer boostTimer = getComponent(IntervalTimer.class);
		int boost = boostTimer.update(delta);
		speedFactor = 1.0F;
		if (boost == TimerState.STATE_ACTIVE)
		{
			energy.setEnergy(boostTimer.getProgress());
			updateEnergy();
			float elapsed = boostTimer.getElapsed();
			// speedFactor ramps from 0 to 1 over the first 0.5 of the first phase, then again over
			// the first 0.5 of the second phase. Example: elapsed = 0.25 gives 0.5, so
			// getCurrentSpeed is halfway to 500.
			if (elapsed <= 0.5F)
			{
				speedFactor = elapsed / 0.5F;
			} else
			{
				float remaining = boostTimer.getRemaining();
				if (remaining <= 0.5F)
				{
					speedFactor = remaining / 0.5F;
				}
				// The warning fires once per boost. startBoost clears boostEndWarned when the
				// next boost starts.
				if (remaining <= 1.25F && !boostEndWarned)
				{
					boostEndWarned = true;
					if (gameListener != null)
					{
						gameListener.setWarning(true);
					}
				}
			}
		}
		if (!bonusLocked && pendingDistance > 0)
		{
			if (pendingState == PandaState.S_FLY)
			{
				// The number is formatted with Locale.US.
				gameListener.showStatus("Fly", String.format(
						Locale.US, "%d m", pendingDistance));
			} else
			{
				gameListener.showStatus("Ride", String.format(
						Locale.US, "%d m", pendingDistance));
			}
			pendingDistance = -1;
		}
	}

	private void updateCoins()
	{
		if (view != null)
		{
			view.setCoins(StatsTracker.getInstance().getStatistics().getCoins());
		}
	}

	private void updateScore()
	{
		// The score shown in the HUD and the score sent to StatsTracker come from the same read of
		// the total.
		long total = StatsTracker.getInstance().getStatistics().getTotalScore();
		if (view != null)
		{
			view.setScore(total);
		}
		StatsTracker.getInstance().updateScore(total);
		Array<ScoreEntry> entries = LeaderboardManager.getInstance()
				.getFriendScores();
		if (entries != null && entries.size > 0)
		{
			// count each friend score that was overtaken once
			for (int i = entries.size - 1; i >= 0; i--)
			{
				ScoreEntry e = entries.get(i);
				if (!e.isHighlighted())
				{
					long friendScore = e.getCount();
					// lastOvertakenScore only grows, so a friend score at or below it is never
					// counted again. reset() puts it back to 0 for a new run.
					if (friendScore > lastOvertakenScore && friendScore < total)
					{
						lastOvertakenScore = friendScore;
						StatsTracker.getInstance().recordFriendDefeated();
					}
				}
			}
		}
	}

	private void updateEnergy()
	{
		if (view != null)
		{
			// Other methods change energy and call this method so the HUD shows the new value.
			view.setEnergy(energy.getEnergy());
		}
	}

	private void updateSpeedHud()
	{
		if (view != null)
		{
			// The HUD's fever timer is fed the current speed each movement update.
			view.setFeverTimer(getCurrentSpeed());
		}
	}

	private <T extends BonusItem> void setBonus(Class<T> type, float value)
	{
		if (view != null)
		{
			view.addBonus(type, value);
		}
	}

	private void updateVerticalPhysics(float delta)
	{
		// shooting keeps the state from the start of this frame, even if handlers below change it.
		boolean shooting = isState(PandaState.S_SHOOT);
		float previousVelocity = verticalVelocity;
		// Untouchable head-start movement has no vertical motion at all. Otherwise gravity is 900
		// in flight and 1200 elsewhere, which is 20 per frame at 60 fps.
		if (isState(PandaState.S_UNTOUCHABLE))
		{
			verticalVelocity = 0;
		} else
		{
			verticalVelocity += (isState(PandaState.S_FLY) ? 900 : 1200) * delta;
		}
		// A level-1 boost switches to the falling animation on the frame vertical speed changes
		// sign at the top of an arc.
		if (isEffectActive(1) && previousVelocity < 0 && verticalVelocity > 0)
		{
			animator.rageFall();
			landed = false;
		}
		// While still rising in the launch arc, the panda moves without collision and only picks
		// up items.
		if (shooting && verticalVelocity < 0)
		{
			collectItems();
			moveY(verticalVelocity * delta);
		} else
		{
			boolean landedPlatform = true;
			boolean hasCollision = false;
			Border pandaBox = getHelper();
			// re-enable dropped platforms once the panda is above them again
			for (int i = droppedPlatforms.size - 1; i >= 0; i--)
			{
				GameObject dropped = droppedPlatforms.get(i);
				if (dropped.isActive())
				{
					droppedPlatforms.removeIndex(i);
				} else if (dropped.getHelper().realY
						- (pandaBox.realY + pandaBox.height) >= 0
						&& verticalVelocity <= 0)
				{
					dropped.setActive(true);
					droppedPlatforms.removeIndex(i);
				}
			}
			GameObject collided = null;
			// A swinging panda skips all collision and its vertical step. Ropes and items are
			// still checked further down.
			if (!isSwinging())
			{
				if (!isState(PandaState.S_SHOOT) && !isState(PandaState.S_DIE))
				{
					// Enemies are swept before the main pass, so a crash or smash there happens
					// before any landing.
					checkSweepAhead(getCurrentSpeed() * delta,
							verticalVelocity * delta);
				}
				collisionCandidates.clear();
				// The candidate list is rebuilt each frame. Solid obstacles and enemies are added
				// only when not launching or dead, and solids only after the cooldown.
				collisionCandidates.addAll(PlatformManager.getInstance()
						.getObjects());
				if (!isState(PandaState.S_SHOOT) && !isState(PandaState.S_DIE))
				{
					// Solid obstacles are ignored during the 0.5 s cooldown after a boost
					// ends.
					if (platformCooldown <= 0)
					{
						collisionCandidates.addAll(SolidObstacleManager
								.getInstance().getObjects());
					}
					collisionCandidates.addAll(PassableObstacleManager.getInstance()
							.getObjects());
					if (!shooting || !(verticalVelocity < 0))
					{
						collisionCandidates.addAll(EnemyManager.getInstance()
								.getObjectsOfType(Level.ATTACK_GROUND));
						collisionCandidates.addAll(EnemyManager.getInstance()
								.getObjectsOfType(Level.ATTACK_BIRD));
						collisionCandidates.addAll(EnemyManager.getInstance()
								.getObjectsOfType(Level.ATTACK_MONKEY));
						collisionCandidates.addAll(EnemyManager.getInstance()
								.getObjectsOfType(Level.ATTACK_CROCODILE));
					}
				}
				float stepY = verticalVelocity * delta;
				// The sweep tests only the vertical step and shortens collisionBoxA.y to the
				// contact distance.
				collisionBoxA.set(0, stepY);
				collisionBoxA = Border.sweepCollision(this, false,
						collisionCandidates, collisionBoxA);
				// While boosting, jumpers are passed through after onCollide(null), and solids,
				// spikes, rolling obstacles and ground enemies are smashed and passed. Other hits
				// stay and are handled below.
				if (collisionBoxA.isHit() && isBoosting())
				{
					Level t = collisionBoxA.object.getKind();
					if (t != Level.OBSTACT_SOLID
							&& t != Level.OBSTACT_ROLLING
							&& t != Level.OBSTACT_SPIKE
							&& t != Level.ATTACK_GROUND)
					{
						if (t == Level.OBSTACT_JUMPER)
						{
							collisionBoxA.setHit(false);
							collisionBoxA.y = stepY;
							collisionBoxA.object.onCollide(null);
						}
					} else
					{
						handleHit(collisionBoxA.object);
						collisionBoxA.setHit(false);
						collisionBoxA.y = stepY;
					}
				}
				boolean heightChanged = false;
				if (collisionBoxA.isHit())
				{
					collided = collisionBoxA.object;
					// heightChanged compares the new platform's Y with the previous one and feeds
					// the landing sound.
					if (lastCollided != null)
					{
						heightChanged = lastCollided.getY() != collided.getY();
					}
					// A ground enemy is counted once when it becomes the new contact, not on every
					// frame of contact.
					if (lastCollided == null || lastCollided != collided)
					{
						lastCollided = collided;
						if (collided.getKind() == Level.ATTACK_GROUND)
						{
							StatsTracker.getInstance().recordKingKongJump();
						}
					}
					if (collided instanceof GroundStrip
							&& collided.getKind() != Level.PLATFORM_UNSTABLE
							&& (isState(PandaState.S_RUN)
									|| isState(PandaState.S_RIDE)
									|| isState(PandaState.S_FLY)))
					{
						// Ground contact grows the dust timers, twice as fast during a level-1
						// boost, which also adds a roll-dust jump effect.
						if (isEffectActive(1))
						{
							runDust += 2 * delta;
						} else
						{
							runDust += delta;
						}
						if (isEffectActive(1))
						{
							rollDust += 2 * delta;
							if (rollDust >= sparkleInterval)
							{
								rollDust -= sparkleInterval;
								float speed = getCurrentSpeed();
								float dustSpeed = speed
										- MathUtils.random(0.05f * speed,
												0.15f * speed);
								effectManager.spawnJumpEffect(
										getX() + MathUtils.random(20, 30),
										getY() + MathUtils.random(45, 50),
										-dustSpeed * 0.5f, 0);
							}
						}
						if (runDust >= sparkleInterval)
						{
							runDust -= sparkleInterval;
							sparkleInterval = MathUtils.random(0.1f, 0.3f);
							float speed = getCurrentSpeed();
							float dustSpeed = speed
									- MathUtils.random(0.05f * speed,
											0.15f * speed);
							float dustWidth = MathUtils.random(150, 250);
							// The dust offset below the panda follows the body shape of each
							// state.
							if (isEffectActive(1))
							{
								effectManager.spawnFallEffect(
										getX() - MathUtils.random(0, 40),
										getY() + MathUtils.random(50, 60),
										dustSpeed, dustWidth);
							} else if (isState(PandaState.S_RIDE))
							{
								effectManager.spawnFallEffect(
										getX() - MathUtils.random(10, 20),
										getY() + MathUtils.random(50, 55),
										dustSpeed, dustWidth);
							} else if (isState(PandaState.S_FLY))
							{
								effectManager.spawnFallEffect(
										getX() - MathUtils.random(10, 20),
										getY() + MathUtils.random(30, 35),
										dustSpeed, dustWidth);
							} else
							{
								effectManager.spawnFallEffect(
										getX() - MathUtils.random(10, 20),
										getY() + MathUtils.random(40, 45),
										dustSpeed, dustWidth);
							}
						}
					}
					if (isBoosting())
					{
						IntervalTimer boost = getComponent(IntervalTimer.class);
						if (boost.getRemaining() > 1)
						{
							// While more than 1 s of boost remains, the boost sound repeats about
							// every 1.5 s with up to 0.25 s of random jitter. startBoost sets the
							// timer to 10, so the first ground contact plays it at once.
							boostSoundTimer += delta;
							if (boostSoundTimer > 1.5F)
							{
								boostSoundTimer = MathUtils.random(-0.25F, 0.25F);
								SoundPlayer.play(34);
							}
						}
						// An expired boost ends only on contact with a GroundStrip, so a boost
						// that runs out in the air keeps going until touchdown.
						if (collided instanceof GroundStrip
								&& boost.getRemaining() <= 0)
						{
							endBoost(false);
							if (gameListener != null)
							{
								gameListener.setWarning(false);
							}
							if (isEffectActive(1))
							{
								startRunAnim();
							} else
							{
								applyStateSize(PandaState.S_RUN);
							}
							platformCooldown = 0.5F;
							updateEnergy();
						}
					}
					if (collisionBoxA.object instanceof GroundEnemy)
					{
						GroundEnemy mob = (GroundEnemy) collisionBoxA.object;
						// A moving ground enemy that has not finished attacking breaks an active
						// shield. Without a shield it ends a running panda through crashBungee, or
						// dismounts a flying or riding one.
						if (mob.isMoving() && !mob.isAttackFinished()
								&& !isBoosting() && !headstartActive)
						{
							if (shieldOn)
							{
								setShield(false);
								SoundPlayer.play(16);
								mob.setAttackFinished(true);
							} else
							{
								if (!isState(PandaState.S_FLY)
										&& !isState(PandaState.S_RIDE))
								{
									crashBungee();
									mob.setActive(false);
									return;
								}
								mob.setAttackFinished(true);
								startFlying();
							}
						}
					}
					if (collided instanceof GroundStrip)
					{
						// Only a platform whose top is at or below the feet becomes the drop
						// reference for drop.
						if (collisionBoxA.object.getHelper().realY >= pandaBox.realY
								+ pandaBox.height)
						{
							lastPlatform = collided;
						}
						if (dropPending && isState(PandaState.S_RUN))
						{
							// A pending drop passes through a drop-through or removable platform
							// only when its top is within 16 of the drop reference. Either way the
							// pending drop is used up.
							if (collided.isRemovable() || collided.isDead())
							{
								Log.debug(
										"Panda::checkCollision()  mCollidedObject.getBorder().realY - mTryToDropY = ",
										collided.getHelper().realY - dropTargetY);
								if (collided.getHelper().realY - dropTargetY <= 16)
								{
									collisionBoxA.setHit(false);
									collisionBoxA.y = stepY;
									collided.setActive(false);
									droppedPlatforms.add(collided);
								}
							}
							dropPending = false;
						}
					}
					int n = droppedPlatforms.size;
					if (n > 0)
					{
						// A drop-through platform lying right next to the last dropped one at the
						// same height is also dropped, and the fall continues.
						GameObject lastDropped = droppedPlatforms.get(n - 1);
						GameObject target = collisionBoxA.object;
						if (target instanceof GroundStrip
								&& canStackOn(lastDropped, target))
						{
							target.setActive(false);
							droppedPlatforms.add(target);
							collisionBoxA.setHit(false);
							collisionBoxA.y = stepY;
							dropping = true;
						} else
						{
							Border box = getHelper();
							// Without such a chain, dropped platforms whose bottom is above the
							// panda's top are switched on again.
							for (int i = n - 1; i >= 0; i--)
							{
								GameObject dropped = droppedPlatforms.get(i);
								Border droppedBox = dropped.getHelper();
								if (droppedBox.realY + droppedBox.height < box.realY)
								{
									dropped.setActive(true);
									droppedPlatforms.removeIndex(i);
								}
							}
						}
					}
					Border targetBox = collided.getHelper();
					// The panda's top is below the object's top, so the contact is from the side
					// or from below and is not treated as a landing.
					if (pandaBox.realY > targetBox.realY)
					{
						if (collided instanceof GroundStrip)
						{
							collisionBoxA.setHit(false);
							collisionBoxA.y = stepY;
						} else if (!isBoosting() && !isState(PandaState.S_SHOOT)
								&& !isState(PandaState.S_FLY)
								&& !isState(PandaState.S_RIDE)
								&& !isState(PandaState.S_UNTOUCHABLE))
						{
							Level t = collided.getKind();
							// A crocodile contact is cleared and the step is reversed instead of
							// being blocked.
							if (t == Level.ATTACK_CROCODILE)
							{
								collisionBoxA.setHit(false);
								collisionBoxA.y = -stepY;
							} else if (t == Level.OBSTACT_SOLID
									|| t == Level.OBSTACT_ROLLING
									|| t == Level.OBSTACT_SPIKE
									|| t == Level.ATTACK_GROUND)
							{
								// Solid contacts whose bottom is more than 20 above the panda's
								// top are ignored, so grazing the underside is not fatal.
								if (targetBox.realY + targetBox.height - 20 < pandaBox.realY)
								{
									collisionBoxA.setHit(false);
									collisionBoxA.y = stepY;
								}
							}
							if (collisionBoxA.isHit())
							{
								// Any remaining side hit is cleared. Without a shield the panda
								// crashes and returns; with one the shield breaks and the object
								// is smashed.
								collisionBoxA.setHit(false);
								collisionBoxA.y = stepY;
								if (!shieldOn)
								{
									if (t == Level.OBSTACT_SPIKE
											|| t == Level.OBSTACT_SOLID)
									{
										handleHit(collided);
									}
									crash();
									return;
								}
								handleHit(collided);
								setShield(false);
								SoundPlayer.play(16);
							}
						} else
						{
							Level t = collided.getKind();
							// Boosting, launched, flying, riding or untouchable panda smashes
							// solids. A shield is used up only when no boost or head start
							// protects the panda, and flight or riding ends through startFlying.
							if (t == Level.OBSTACT_SOLID
									|| t == Level.OBSTACT_ROLLING
									|| t == Level.OBSTACT_SPIKE
									|| t == Level.ATTACK_GROUND)
							{
								if (!isBoosting() && !headstartActive)
								{
									if (shieldOn)
									{
										setShield(false);
										SoundPlayer.play(16);
										handleHit(collided);
									} else if (isState(PandaState.S_FLY)
											|| isState(PandaState.S_RIDE))
									{
										handleHit(collided);
										startFlying();
									} else if (!isState(PandaState.S_SHOOT))
									{
										handleHit(collided);
									}
								} else
								{
									handleHit(collided);
								}
								collisionBoxA.setHit(false);
								collisionBoxA.y = stepY;
							}
						}
					}
				}
				hasCollision = collisionBoxA.isHit();
				if (hasCollision)
				{
					collided = collisionBoxA.object;
					Border targetBox = collided.getHelper();
					// pass upwards through platforms that allow it
					if (collided != null && verticalVelocity <= 0
							&& (collided.isDead() || collided.isRemovable())
							&& (pandaBox.realY - targetBox.realY > -((pandaBox.height + targetBox.height) * 0.5F - 0.5F)
									|| collided.isRemovable()))
					{
						collisionBoxA.y = stepY;
						moveY(collisionBoxA.y);
						onGround = false;
						landedPlatform = false;
					}
					float dx = getCurrentSpeed() * delta;
					// Passable obstacles are swept horizontally each frame that has a vertical
					// contact, so bushes and breakables charge their penalty.
					checkPlatformHit(dx);
					boolean checkSide = true;
					if (collided instanceof DebrisRow)
					{
						// A debris row blocks only where it reports a collision with the panda.
						if (!((DebrisRow) collided)
								.collidesWith(this))
						{
							collisionBoxA.setHit(false);
							collisionBoxA.y = stepY;
						}
					} else if (isState(PandaState.S_RUN) && verticalVelocity >= 0
							&& collided instanceof Pendulum
							&& pandaBox.realY + pandaBox.height - targetBox.realY < 3)
					{
						// A running panda standing on a pendulum's top within 3 units lets the
						// pendulum decide whether the side-crash check still runs.
						checkSide = ((Pendulum) collided).clearVelocityY();
					}
					boolean crashedSide = false;
					if (checkSide)
					{
						crashedSide = checkPlatformHitBoost(dx, stepY);
					}
					if (collisionBoxA.isHit())
					{
						// A landing needs a downward contact that was not passed through and no
						// side crash this frame.
						if (landedPlatform && !crashedSide)
						{
							moveY(collisionBoxA.y);
							onGround = true;
							jumpCount = 0;
							dropping = false;
							boolean broke;
							if (isState(PandaState.S_RUN))
							{
								// The stronger landing sound is used on a first touchdown or a
								// change of platform height.
								broke = !landed || heightChanged;
								if (isEffectActive(1))
								{
									if (!landed)
									{
										animator.rageOnGround();
										SoundPlayer.play(24);
									} else
									{
										playAnim(AnimType.ANIM_RUN);
									}
								} else
								{
									playAnim(AnimType.ANIM_RUN);
								}
							} else
							{
								if (isState(PandaState.S_RIDE))
								{
									playAnim(AnimType.ANIM_PIG_RACE);
								}
								broke = false;
							}
							landed = true;
							handleLanding(collided, broke);
							if (collided.getKind() == Level.PLATFORM_UNSTABLE)
							{
								// A dead panda does not trigger an unstable platform here;
								// handleLanding has already disabled it.
								if (!isState(PandaState.S_DIE))
								{
									collided.onCollide(this);
								}
							} else
							{
								collided.onCollide(this);
							}
						}
						if (shooting)
						{
							// A launched panda that touches a textured platform smashes it and
							// leaves the ground.
							if (collided instanceof TexturedPlatform)
							{
								if (onGround)
								{
									moveY(-collisionBoxA.y);
								}
								onGround = false;
								handleHit(collided);
							}
							// The launch ends on a landing below Y = 200. From then on the launch
							// bonus decays.
							if (onGround && collisionBoxA.y >= 0
									&& verticalVelocity >= 0 && mY > 200)
							{
								startRunAnim();
								if (!bonusActive)
								{
									bonusActive = true;
								}
							}
						}
						if (onGround)
						{
							// The dust and tutorial checks run once per touchdown on solid ground.
							// landingPending clears when the panda is next in the air.
							if (!landingPending
									&& collisionBoxA.object instanceof GroundStrip
									&& collisionBoxA.object.getKind() != Level.PLATFORM_UNSTABLE)
							{
								landingPending = true;
								if (isState(PandaState.S_RUN)
										|| isState(PandaState.S_RIDE)
										|| isState(PandaState.S_FLY))
								{
									float speed = getCurrentSpeed();
									float dustSpeed = speed
											- MathUtils.random(0.05f * speed,
													0.15f * speed);
									float dustWidth = MathUtils.random(150, 250);
									if (isEffectActive(1))
									{
										float currentSpeed = getCurrentSpeed();
										float jumpSpeed = currentSpeed
												- MathUtils.random(0.05f * currentSpeed,
														0.15f * currentSpeed);
										effectManager.spawnJumpEffect(
												getX() + MathUtils.random(40, 60),
												getY() + MathUtils.random(45, 50),
												-jumpSpeed * 0.5f, 0);
										effectManager.spawnFallEffect(
												getX() - MathUtils.random(0, 40),
												getY() + MathUtils.random(50, 60),
												dustSpeed, dustWidth);
									} else if (isState(PandaState.S_RIDE))
									{
										effectManager.spawnFallEffect(
												getX() - MathUtils.random(10, 20),
												getY() + MathUtils.random(50, 55),
												dustSpeed, dustWidth);
									} else if (isState(PandaState.S_FLY))
									{
										effectManager.spawnFallEffect(
												getX() - MathUtils.random(10, 20),
												getY() + MathUtils.random(30, 35),
												dustSpeed, dustWidth);
									} else
									{
										effectManager.spawnFallEffect(
												getX() - MathUtils.random(10, 20),
												getY() + MathUtils.random(40, 45),
												dustSpeed, dustWidth);
									}
								}
								if (isState(PandaState.S_RUN))
								{
									// The landing height picks the tutorial step: above Y = 200 it
									// moves 6 to 7, otherwise 8 to 9.
									if (getY() < 200)
									{
										Tutorial tutorial = Tutorial
												.getInstance();
										if (tutorial.matchesAny(new int[] { 6 }))
										{
											tutorial.setStep(7);
											tutorial.start(true,
													new Callback7(this, tutorial));
										}
									} else
									{
										Tutorial tutorial = Tutorial
												.getInstance();
										if (tutorial.matchesAny(new int[] { 8 }))
										{
											tutorial.setStep(9);
											tutorial.start(true,
													new Callback9(this, tutorial));
										}
									}
								}
							}
							// Touchdown starts the swing-bonus decay.
							if (!swingBonusActive)
							{
								swingBonusActive = true;
							}
						}
					} else
					{
						// A contact that the handling above cleared moves the full step and counts
						// as airborne.
						moveY(collisionBoxA.y);
						landingPending = false;
					}
				} else
				{
					// Without a vertical contact, passable obstacles are still swept sideways
					// before the free fall step.
					checkPlatformHit(getCurrentSpeed() * delta);
					moveY(collisionBoxA.y);
					onGround = false;
				}
			}
			if (isState(PandaState.S_RUN) && !isBoosting() && !isSwinging())
			{
				// A running unboosted panda attaches to the first rope that reports a catch within
				// this frame's forward move.
				Array<Rope> ropes = RopeManager.getInstance().getPool()
						.getItems();
				for (int i = 0; i < ropes.size; i++)
				{
					if (ropes.get(i).attach(this, getCurrentSpeed() * delta))
					{
						startSwing();
						break;
					}
				}
			}
			// Items are collected after movement, so pickups use this frame's final hitbox.
			collectItems();
			if (!isState(PandaState.S_DIE))
			{
				if (hasCollision && landedPlatform)
				{
					// trigger the unstable platform under the panda and at most one neighbour
					Array<? extends GameEntity> leaves = PlatformManager.getInstance()
							.getObjectsOfType(Level.PLATFORM_UNSTABLE);
					Border pb = getHelper();
					int triggered = 0;
					for (int i = 0; i < leaves.size; i++)
					{
						GameEntity leaf = leaves.get(i);
						if (collided != leaf)
						{
							Border lb = leaf.getHelper();
							if (lb.realY > pb.realY
									&& Border.computePenetration(lb, pb, 0.0F, -1.0F) != null)
							{
								if (!isState(PandaState.S_DIE))
								{
									leaf.onCollide(this);
								}
								triggered++;
							}
						} else
						{
							if (!isState(PandaState.S_DIE))
							{
								leaf.onCollide(this);
							}
							triggered++;
						}
						if (triggered > 1)
						{
							break;
						}
					}
				}
				// Enemy attacks are checked last each frame, after platforms and items.
				checkEnemies();
			}
		}
	}

	/**
	 * Pulls nearby coins while the magnet is active and handles item pickups
	 * touching the panda.
	 */
	private void collectItems()
	{
		Border pandaBox = getHelper();
		CoinMagnetTimer magnet = getComponent(CoinMagnetTimer.class);
		float radius;
		// A zero radius skips the magnet pull, so only touching items are collected.
		if (magnet.isActive())
		{
			radius = magnet.getRange();
		} else
		{
			radius = 0;
		}
		if (radius > 0)
		{
			nearbyBuffer.clear();
			itemTypes.clear();
			itemTypes.add(Level.ITEM_COIN);
			itemTypes.add(Level.ITEM_SUPERCOIN);
			Array<GameObject> near = GameObjectManager.getInstance()
					.collectTypes(nearbyBuffer, itemTypes);
			// Each active coin whose centre is within the radius of the panda's centre is told to
			// fly towards the panda.
			for (int i = near.size - 1; i >= 0; i--)
			{
				GameObject o = near.get(i);
				if (o instanceof Coin)
				{
					Coin coin = (Coin) o;
					if (coin.isActive())
					{
						Border b = coin.getHelper();
						float dist = org.andengine.util.math.MathUtils.distance(
								pandaBox.realX + pandaBox.width * 0.5F,
								pandaBox.realY + pandaBox.height * 0.5F,
								b.realX + b.width * 0.5F,
								b.height * 0.5F + b.realY);
						if (dist <= radius)
						{
							coin.aimAt(this);
						}
					}
				}
			}
		}
		Array<GameObject> items = GameObjectManager.getInstance().getObjects();
		// Items are walked from the end of the list, and only active items touching the hitbox are
		// handled.
		for (int i = items.size - 1; i >= 0; i--)
		{
			GameObject o = items.get(i);
			Border b = o.getHelper();
			if (o.isActive())
			{
				if (Border.collides(b, pandaBox))
				{
					switch (o.getKind())
					{
					case ITEM_PIG:
						if (!isState(PandaState.S_DIE))
						{
							((Pig) o).setTutorialVisible(false);
							// Pickups other than coins are ignored while dead, but coins are still
							// collected.
							grabPig(o);
						}
						break;
					case ITEM_COIN:
					case ITEM_SUPERCOIN:
						collectItem(o);
						break;
					case ITEM_MAGNET:
						if (!isState(PandaState.S_DIE))
						{
							effectManager.spawnSparkBurst(
									o.getX() + o.getWidth() * 0.5F,
									o.getY() + o.getHeight() * 0.5F);
							// The magnet item is moved off-screen but not deactivated here.
							o.setX(-500);
							startMagnet();
						}
						break;
					case ITEM_BIRD:
						if (!isState(PandaState.S_DIE))
						{
							((FlappyBird) o).setTutorialVisible(false);
							grabBird(o);
						}
						break;
					case ITEM_SHIELD:
						if (!isState(PandaState.S_DIE))
						{
							effectManager.spawnSmokeBurst(
									o.getX() + o.getWidth() * 0.5F,
									o.getY() + o.getHeight() * 0.5F);
							pickUpShield();
							o.setX(-500);
							o.setActive(false);
						}
						break;
					case ITEM_MYSTERYBOX:
						if (!isState(PandaState.S_DIE))
						{
							SoundPlayer.play(1);
							effectManager.spawnSplashBurst(
									o.getX() + o.getWidth() * 0.5F,
									o.getY() + o.getHeight() * 0.5F);
							o.setX(-500);
							o.setActive(false);
							// A mystery box adds one to the shop count instead of giving an in-run
							// effect.
							GameData.getInstance().getShop()
									.findByClass(MysteryBox.class).addCount(1);
						}
						break;
					default:
						break;
					}
				}
			}
		}
	}

	private void startSparkle()
	{
		// The sparkle burst and trail last a random 0.5 to 0.75 s, until SparkleEndListener runs.
		inIntro = true;
		sparkleActive = true;
		sparkleZIndex = 0;
		for (int i = 0; i < 3; i++)
		{
			ParticleSprite ps = EntityPool.getInstance().obtainParticle(2);
			if (ps != null)
			{
				ps.setScale(MathUtils.random(2.0F, 3.0F));
				ps.setAlpha(MathUtils.random(0.9F, 1.0F));
				ps.setRotation(MathUtils.random(0, 360));
				ps.setOffset(0, -100);
				ps.setZIndex(sparkleZIndex);
				sparkleZIndex--;
				ps.getParent().sortChildren();
				float targetY = MathUtils.random(-20, 20);
				// The first particle starts above the centre, the second below it, and the third
				// anywhere within 20.
				if (i == 0)
				{
					targetY = MathUtils.random(-20, -5);
				} else if (i == 1)
				{
					targetY = MathUtils.random(5, 20);
				}
				float verticalSpeed = MathUtils.random(0, 50);
				if (targetY < 0)
					verticalSpeed = -verticalSpeed;
				ps.setVelocity(MathUtils.random(this
						.getCurrentSpeed() * 0.2f, this
						.getCurrentSpeed() * 0.5f), verticalSpeed);
				ps.setRunning(true);
				ps.setPosition(this.getX() + this.getWidth()
						* 0.5f - ps.getWidth() * 0.5f
						+ MathUtils.random(10, 30), targetY
						+ (this.getY() + this.getHeight()
								* 0.5f - ps.getHeight() * 0.5f));
				ps.animateScale(0.5f, ps.getScaleX(), ps.getScaleX()
						* MathUtils.random(1.5f, 2.0f), false);
				ps.animateAlpha(0.5f, ps.getAlpha(), 0, true);
			}
		}
		registerEntityModifier(new DelayModifier(MathUtils.random(0.5F,
				0.75F), new SparkleEndListener(this)));
	}

	private void resetBoostFlags()
	{
		launchBonus = 0;
		bonusLocked = false;
		bonusActive = false;
	}

	private boolean checkPlatformHitBoost(float dx, float dy)
	{
		boolean hit = false;
		if (!isState(PandaState.S_SHOOT) && !isState(PandaState.S_DIE))
		{
			// During the post-boost cooldown solid obstacles cannot cause a side crash.
			if (platformCooldown > 0)
				return false;
			GameObject original = collisionBoxA.object;
			collisionBoxB.x = dx;
			collisionBoxB.y = 0;

			collisionBoxB = Border.sweepCollision(this, true,
					SolidObstacleManager.getInstance().getObjects(),
					collisionBoxB);

			if (collisionBoxB.isHit())
			{
				GameObject obstacle = collisionBoxB.object;
				// A swept distance of zero means the panda was already touching the obstacle, so
				// no side hit is taken.
				if (collisionBoxB.x != 0)
				{
					boolean invincible = isBoosting();
					// Only an unprotected running panda crashes, and it returns true so the caller
					// skips landing. Rolling obstacles are not smashed first.
					if (isState(PandaState.S_RUN) && !invincible && !shieldOn)
					{
						// crash
						if (obstacle.getKind() != Level.OBSTACT_ROLLING)
						{
							handleHit(obstacle);
						}
						crash();
						hit = true;
					} else
					{
						if (invincible
								|| isState(PandaState.S_UNTOUCHABLE))
						{
							handleHit(obstacle);
						} else if (shieldOn)
						{
							setShield(false);
							SoundPlayer.play(16);
							handleHit(obstacle);
						} else if (!isState(PandaState.S_SHOOT))
						{
							if (isState(PandaState.S_RIDE)
									|| isState(PandaState.S_FLY))
							{
								handleHit(obstacle);
								startFlying();
							} else
							{
								handleHit(obstacle);
							}
						}

						collisionBoxA.setHit(false);
						// If the vertical contact was the same obstacle, its full vertical step is
						// restored after the obstacle is smashed.
						if (original == obstacle)
						{
							collisionBoxA.y = dy;
						}
					}
				}
			}
		}
		return hit;
	}

	private void checkPlatformHit(float dx)
	{
		collisionBoxB.x = dx;

		collisionBoxB = Border.sweepCollision(this, true,
				PassableObstacleManager.getInstance().getObjects(), collisionBoxB,
				true);
		if (collisionBoxB.isHit())
		{
			Border box = collisionBoxB.object.getHelper();
			// An obstacle whose bottom is more than 20 above the panda's top is passed under and
			// clears the last-charged record.
			if (box.realY + box.height - 20 <= getHelper().realY)
			{
				lastObstacle = null;
			} else
			{
				GameObject obstacle = collisionBoxB.object;
				// Each obstacle is charged once while the overlap lasts, and charging starts again
				// once a different or no obstacle is hit.
				if (lastObstacle == null || lastObstacle != obstacle)
				{
					lastObstacle = obstacle;
					switch (obstacle.getKind())
					{
					case OBSTACT_BREAK:
						collideWithPenalty(obstacle, -100);
						break;
					case OBSTACT_BUSH:
						collideWithPenalty(obstacle, -100);
						break;

					default:
						break;
					}
				}
			}
		} else
		{
			lastObstacle = null;
		}
	}

	private void collideWithPenalty(GameObject obstacle, int penalty)
	{
		handleHit(obstacle);
		// With a shield, an active shield timer has -5 added to its elapsed time. Without a
		// shield, the penalty of -100 goes to energy.
		if (shieldOn)
		{
			ShieldTimer c = getComponent(ShieldTimer.class);
			if (c.isActive())
			{
				c.addElapsed(-5);
			}
		} else
		{
			addEnergy(penalty);
		}
	}

	private void handleHit(GameObject obstacle)
	{

		Level type = obstacle.getKind();
		// Enemy types count as defeats and play their defeat effect through the scene.
		if (type == Level.ATTACK_BIRD
				|| type == Level.ATTACK_MONKEY
				|| type == Level.ATTACK_GROUND)
		{
			StatsTracker.getInstance().recordEnemy();
			effectManager.onBirdDefeated(obstacle);
		} else
		{
			if (type == Level.OBSTACT_BUSH)
			{
				// breakable bush
				effectManager.spawnDebrisEffect(obstacle);
				SoundPlayer.play(13);
			} else
			{
				AnimationLookup data = AnimationLookup.forType(obstacle
						.getTypeId());
				// Rollable objects play one of three sounds at random, and group 7 has its own
				// sound. Everything else gets one of two sounds and a hit effect.
				if (data.isRollable())
				{
					int r = MathUtils.random(0, 2);
					if (r == 0)
					{
						SoundPlayer.play(5);
					} else if (r == 1)
					{
						SoundPlayer.play(35);
					} else
					{
						SoundPlayer.play(36);
					}
				} else if (data.getGroup() == 7)
				{
					SoundPlayer.play(32);
				} else if (MathUtils.randomBoolean())
				{
					SoundPlayer.play(30);
				} else
				{
					SoundPlayer.play(31);
				}
				effectManager.spawnHitEffect(obstacle);
			}
		}
		if ((isBoosting() || isState(PandaState.S_UNTOUCHABLE)) && !collectMode)
		{
			// award combo score for smashing while invincible
			comboTracker.increment();
			StatsTracker.getInstance().recordEnemy();
			int val = StatsTracker.getInstance().getStatistics()
					.addItemScore(obstacle, comboTracker.getValue());
			ComboTextPool.getInstance().showPoints(obstacle.getX() - 40,
					obstacle.getY() - 20, val);
			updateScore();
		}
		// Obstacles that smash() leaves in place are removed by moving them to x = −500 and
		// deactivating them; an enemy plays its own death and answers true.
		if (!obstacle.smash())
		{
			obstacle.setX(-500);
			obstacle.setActive(false);
		}
		if (AchievementTracker.getInstance() != null)
		{
			AchievementTracker.getInstance().recordBreak();
		}
	}

	private void checkEnemies()
	{
		// No enemy checks run while launched, dead, or in the cooldown.
		if (isState(PandaState.S_SHOOT) || isState(PandaState.S_DIE))
		{
			return;
		}
		if (platformCooldown > 0)
		{
			return;
		}
		Array<Enemy> enemies = EnemyManager.getInstance().getObjects();
		for (int i = enemies.size - 1; i >= 0; i--)
		{
			Enemy e = enemies.get(i);
			// Each enemy runs its own attack check first.
			e.checkAttack(this);
			// The crocodile check is skipped only when the panda is untouchable and boosting at
			// once. A moving crocodile that touches the panda dismounts a flier or rider and
			// crashes any other state.
			if (e.getKind() == Level.ATTACK_CROCODILE
					&& (!isState(PandaState.S_UNTOUCHABLE) || !isBoosting())
					&& e.isActive())
			{
				Border helper = getHelper();
				if (e.isMoving() && Border.collides(helper, e.getHelper()))
				{
					if (isState(PandaState.S_FLY)
							|| isState(PandaState.S_RIDE))
					{
						e.setActive(false);
						startFlying();
					} else
					{
						crash();
						e.setActive(false);
					}
				}
			}
		}
	}

	@Override
	public Border getHelper()
	{
		// A rising panda uses a box 5 shorter, so a ceiling is touched a little later.
		Border h = super.getHelper();
		if (verticalVelocity < 0)
		{
			h.setHeight(bodyHeight - 5);
		} else
		{
			h.setHeight(bodyHeight);
		}
		return h;
	}

	private void checkSweepAhead(float dx, float dy)
	{
		if (isState(PandaState.S_SHOOT) || isState(PandaState.S_DIE))
		{
			return;
		}
		if (platformCooldown > 0)
		{
			return;
		}
		// This pass shares collisionCandidates with updateVerticalPhysics, which clears and
		// refills the list after this call.
		collisionCandidates.clear();
		collisionCandidates.addAll(EnemyManager.getInstance()
				.getObjectsOfType(Level.ATTACK_GROUND));
		collisionCandidates.addAll(EnemyManager.getInstance()
				.getObjectsOfType(Level.ATTACK_BIRD));
		collisionCandidates.addAll(EnemyManager.getInstance()
				.getObjectsOfType(Level.ATTACK_MONKEY));

		collisionBoxB.x = 0;
		// First the vertical step: a contact counts only from below, when the panda's top is under
		// the enemy's top.
		collisionBoxB.y = dy;
		collisionBoxB = Border.sweepCollision(this, false,
				collisionCandidates, collisionBoxB);
		if (collisionBoxB.isHit())
		{
			GameObject enemy = collisionBoxB.object;
			Border pandaBox = getHelper();
			Border enemyBox = enemy.getHelper();
			if (pandaBox.realY > enemyBox.realY)
			{
				boolean hit = true;
				// A ground enemy whose bottom is more than 20 above the panda's top is ignored.
				if (enemy.getKind() == Level.ATTACK_GROUND
						&& enemyBox.realY + enemyBox.height - 20 < pandaBox.realY)
				{
					hit = false;
					collisionBoxB.setHit(false);
				}
				if (hit)
				{
					// A boost or head start smashes the enemy, a shield breaks, and otherwise the
					// panda crashes. The method then returns without the horizontal pass.
					if (isBoosting() || headstartActive)
					{
						handleHit(enemy);
					} else if (shieldOn)
					{
						handleHit(enemy);
						setShield(false);
						SoundPlayer.play(16);
					} else
					{
						crash();
					}
					return;
				}
			}
		}
		// Then the horizontal step. Unlike the vertical pass, flying or riding dismounts here
		// instead of crashing.
		collisionBoxB.x = dx;
		collisionBoxB.y = 0;
		collisionBoxB = Border.sweepCollision(this, true, collisionCandidates,
				collisionBoxB);
		if (collisionBoxB.isHit())
		{
			GameObject enemy = collisionBoxB.object;
			boolean boost = isBoosting();
			boolean hit = true;
			if (enemy.getKind() == Level.ATTACK_GROUND)
			{
				Border pandaBox = getHelper();
				Border enemyBox = enemy.getHelper();
				if (pandaBox.realY > enemyBox.realY)
				{
					if (enemyBox.realY + enemyBox.height - 20 < pandaBox.realY)
					{
						hit = false;
						collisionBoxB.setHit(false);
					}
				}
			}
			if (hit)
			{
				if (boost || headstartActive)
				{
					handleHit(enemy);
				} else if (shieldOn)
				{
					handleHit(enemy);
					setShield(false);
					SoundPlayer.play(16);
				} else if (isState(PandaState.S_RIDE)
						|| isState(PandaState.S_FLY))
				{
					handleHit(enemy);
					startFlying();
				} else
				{
					crash();
				}
			}
		}
	}

	private void setShield(boolean enabled)
	{
		// Turning the shield on from off restarts its spin, a 0.25 s fade-in and a shrink from
		// 1.25 to 0.8, and re-arms the low-time blink.
		if (enabled && !shieldOn)
		{
			shieldPulsed = false;
			shieldSprite.clearEntityModifiers();
			shieldSprite.setAlpha(0.0F);
			shieldSprite.registerEntityModifier(new LoopEntityModifier(
					new RotationModifier(0.85F, shieldSprite.getRotation(),
							shieldSprite.getRotation() + 360), -1));
			shieldSprite.registerEntityModifier(new AlphaModifier(
					0.25F, 0, 0.85F));
			shieldSprite
					.registerEntityModifier(new ScaleModifier(0.25F,
							1.25F, 0.80F, new PulseScaleListener(this)));
		}
		shieldOn = enabled;
		if (shieldOn)
		{
			// The shield grows with the body: 1.5 during a level-1 boost and 1.1 when riding or
			// flying. Its size changes only when the width differs.
			float zoom = 1.0F;
			boolean rage = isEffectActive(1);
			if (rage)
			{
				zoom = 1.5F;
			} else if (isState(PandaState.S_RIDE))
			{
				zoom = 1.1F;
			} else if (isState(PandaState.S_FLY))
			{
				zoom = 1.1F;
			}
			ITextureRegion region = shieldSprite.getTextureRegion();
			if (shieldSprite.getWidth() != region.getWidth() * zoom)
			{
				shieldSprite.setSize(region.getWidth() * zoom,
						zoom * region.getHeight());
				shieldSprite.setScaleCenter(shieldSprite.getWidth() * 0.5F,
						shieldSprite.getHeight() * 0.5F);
				shieldSprite.setRotationCenter(shieldSprite.getWidth() * 0.5F,
						shieldSprite.getHeight() * 0.5F);
			}
			if (rage)
			{
				shieldSprite.setPosition(-shieldSprite.getWidth() * 0.5F + 8,
						-shieldSprite.getHeight() + 30);
			} else
			{
				shieldSprite.setPosition(-shieldSprite.getWidth() * 0.5F,
						-shieldSprite.getHeight() + 20);
			}
			// The shield stays on but is hidden during a boost or head start.
			if (headstartActive || isBoosting())
			{
				shieldSprite.setVisible(false);
			} else
			{
				shieldSprite.setVisible(true);
			}
			// The timer starts only if it is not already running, so resizing calls keep the
			// remaining time.
			if (!getComponent(ShieldTimer.class).isActive())
			{
				activateShield();
				setBonus(ShieldData.class, 1.0F);
			}
		} else
		{
			// Turning off plays a smoke burst, one last spin, and a 0.25 s fade while growing to
			// 1.5. The sprite is then hidden by the listener.
			effectManager.spawnSmokeBurst(getX() + getWidth() * 0.5F,
					getY() + getHeight() * 0.5F);
			shieldSprite.clearEntityModifiers();
			shieldSprite.registerEntityModifier(new RotationModifier(
					0.85F, shieldSprite.getRotation(), shieldSprite.getRotation() + 360));
			shieldSprite.registerEntityModifier(new ParallelEntityModifier(
					new AlphaModifier(0.25F, 0.85F, 0,
							new HideOnFinishListener(this)),
					new ScaleModifier(0.25F, shieldSprite.getScaleX(),
							1.5F)));
			getComponent(ShieldTimer.class).setActive(false);
			setBonus(ShieldData.class, 0.0F);
		}
	}

	private void setHeadstart(boolean revive)
	{
		SoundPlayer.play(15);
		HeadStartTimer distance = getComponent(HeadStartTimer.class);
		// A head start that is already running ignores another request. A revive grants one
		// without taking from the shop count.
		if (!distance.isActive())
		{
			HeadStart headStart = GameData.getInstance().getShop()
					.findByClass(HeadStart.class);
			if (revive || headStart.consumeOne())
			{
				distance.setDuration(headStart.getDistance());
				distance.setActive(true);
				headstartActive = true;
				// The untouchable state removes vertical motion and makes the panda smash
				// obstacles until the timer finishes.
				setState(PandaState.S_UNTOUCHABLE);
				playAnim(AnimType.ANIM_HEADSTART);
				StatsTracker.getInstance().recordItemUsed(
						headStart.getCombo());
			}
		}
	}

	public void useHeadstart()
	{
		setHeadstart(false);
	}

	public void useHeadstartRevive()
	{
		setHeadstart(true);
	}

	public void onCoinStreak(int level)
	{
		// A coin streak fills one energy tick while running unboosted, and a full bar starts a
		// boost at the given level.
		if (isState(PandaState.S_RUN) && !isBoosting())
		{
			energy.tick();
			updateEnergy();
			if (energy.isFull())
			{
				startBoost(level);
			}
		}
	}

	private void powerJump()
	{
		if (!isState(PandaState.S_RUN) || isSwinging())
		{
			return;
		}
		// Each use raises the next energy threshold by 250. For example, the first use sets it to
		// 1250 and the second to 1500.
		if (energy.isFull())
		{
			powerUpCount++;
			energy.setThreshold(powerUpCount * 1000 / 4 + 1000);
			startBoost(1);
		}
	}

	private void startBoost(int level)
	{
		// These two resets run even if a boost is already active.
		boostSoundTimer = 10;
		boostEndWarned = false;
		IntervalTimer boostTimer = getComponent(IntervalTimer.class);
		if (!boostTimer.isActive())
		{
			StatsTracker.getInstance().recordRage();
			SoundPlayer.play(33);
			EnrageData rage = GameData.getInstance().getAchievements()
					.findByClass(EnrageData.class);
			ItemIcon power = GameData.getInstance().getNinjaModes()
					.getSelectedMode().getIcon();
			// The tutorial boost lasts 6 s. Otherwise the length comes from the enrage achievement
			// for the selected mode's icon.
			if (collectMode)
			{
				boostTimer.setDuration(6.0F);
			} else
			{
				boostTimer.setDuration(rage.getEffectiveValue(power));
			}
			boostTimer.setActive(true);
			boostTimer.setLevel(level);
			animator.setMode(level);
			// A new boost ends any cooldown and forces S_RUN, which also resizes the hitbox for
			// the boost level.
			platformCooldown = 0;
			setState(PandaState.S_RUN);
			if (shieldOn)
			{
				setShield(true);
			}
			Tutorial tutorial = Tutorial.getInstance();
			if (tutorial.getStep() == 12)
			{
				tutorial.start(true, new Callback14(this, tutorial));
			}
		}
	}

	public void startMagnet()
	{
		// A dead panda does not start the magnet.
		if (isState(PandaState.S_DIE))
		{
			return;
		}
		SoundPlayer.play(2);
		CoinMagnetTimer magnet = getComponent(CoinMagnetTimer.class);
		ItemIcon power = GameData.getInstance().getNinjaModes().getSelectedMode()
				.getIcon();
		CoinMagnetData magnetData = GameData.getInstance().getAchievements()
				.findByClass(CoinMagnetData.class);
		// Duration and pull radius come from the magnet achievement data. applyPowerup(0) counts
		// the pickup and adds 100 energy.
		magnet.setDuration(magnetData.getEffectiveValue(power));
		magnet.setRange(magnetData.getRange());
		magnet.setActive(true);
		applyPowerup(0);
	}

	public void onRoundStart()
	{
		StatsTracker.getInstance().getStatistics().levelUp();
		resetRound();
		slowFrom = gameListener.getBaseSpeed();
		// Slow motion lasts 5 s per 150 of speed above 250, up to 5 s. For example, speed 310
		// gives 60 × 5 / 150 = 2 s.
		slowDuration = (slowFrom - 250) * 5 / 150;
		if (slowDuration > 5)
			slowDuration = 5;
		slowTimer = slowDuration;
		baseSpeed = 250;
		if (gameListener != null)
		{
			gameListener.setSlowMotion(true);
		}
	}

	public void applyScoreBooster()
	{
		ScoreBooster booster = GameData.getInstance().getShop()
				.findByClass(ScoreBooster.class);
		// consumeOne decides whether the booster applies. On success the stats get the bonus
		// multiplier and the HUD lives are refreshed.
		if (booster.consumeOne())
		{
			StatsTracker.getInstance().getStatistics()
					.setBonusMultiplier(booster.getMultiplierBoost());
			StatsTracker.getInstance().recordItemUsed(booster.getCombo());
			if (view != null)
			{
				view.refreshLives();
			}
		}
	}

	public void applyPowerBooster()
	{
		PowerBooster booster = GameData.getInstance().getShop()
				.findByClass(PowerBooster.class);
		if (booster.consumeOne())
		{
			StatsTracker.getInstance().recordItemUsed(booster.getCombo());
			// While armed, addEnergy adds the booster multiplier times each amount. For example,
			// multiplier 0.5 turns 10 into 15.
			multiplierArmed = true;
		}
	}

	public boolean isBoosting()
	{
		return getComponent(IntervalTimer.class).isActive();
	}

	public boolean isEffectActive(int level)
	{
		IntervalTimer boostTimer = getComponent(IntervalTimer.class);
		// The level-0 boost gives fixed speed 300, and level 1 gives the speed blend and wide
		// hitbox.
		return boostTimer.isActive() && boostTimer.getLevel() == level;
	}

	public boolean isRiding()
	{
		return isState(PandaState.S_RIDE);
	}

	private void updateSolidity()
	{
		Border pandaBox = getHelper();
		Array<? extends GameObject> special = PlatformManager
				.getInstance().getObjects();
		for (int i = 0, m = special.size; i < m; i++)
		{
			GameObject o = special.get(i);
			// Drop-through platforms that are not currently dropped are solid only while their top
			// is at or below the panda's feet, with 0.1 of slack.
			if (o.isDead())
			{
				boolean found = false;
				for (int j = 0; j < droppedPlatforms.size; j++)
				{
					if (droppedPlatforms.get(j) == o)
					{
						found = true;
						break;
					}
				}
				if (!found)
				{
					// solid only while the panda is above it
					if (o.getHelper().realY >= pandaBox.realY
							+ pandaBox.height - 0.1F)
					{
						o.setActive(true);
					} else
					{
						o.setActive(false);
					}
				}
			}
		}
		Array<? extends GameObject> obstacles = PassableObstacleManager.getInstance()
				.getObjects();
		for (int i = 0, m = obstacles.size; i < m; i++)
		{
			GameObject o = obstacles.get(i);
			// Breakables and bushes are kept inactive. The other passable obstacles follow the
			// same above-the-feet rule as platforms.
			if (o.getKind() == Level.OBSTACT_BREAK
					|| o.getKind() == Level.OBSTACT_BUSH)
			{
				o.setActive(false);
				continue;
			}
			if (o.getHelper().realY >= pandaBox.realY + pandaBox.height - 0.1F)
			{
				o.setActive(true);
			} else
			{
				o.setActive(false);
			}
		}
	}

	public boolean isAirborne()
	{
		// The panda counts as airborne when above ground by half its height, outside the entry
		// slide, alive and not in a head start.
		return !inIntro
				&& getY() < RGame.CAMERA_HEIGHT - 20
						- getHeight() * 0.5F
				&& !isState(PandaState.S_DIE)
				&& !isState(PandaState.S_UNTOUCHABLE);
	}

	public boolean isAlive()
	{
		return !isState(PandaState.S_DIE);
	}

	public boolean isSlowMotion()
	{
		return slowTimer > 0;
	}

	private void addEnergy(float amount)
	{
		// Energy changes are ignored while dead or boosting, so a boost cannot refill or drain the
		// bar.
		if (isState(PandaState.S_DIE) || isBoosting())
		{
			return;
		}
		if (multiplierArmed)
		{
			PowerBooster booster = GameData.getInstance().getShop()
					.findByClass(PowerBooster.class);
			amount += booster.getMultiplier() * amount;
		}
		energy.addEnergy(amount);
		updateEnergy();
		// In collectMode the first energy at tutorial step 10 moves it to step 12 and starts the
		// next callback after 0.5 s.
		if (collectMode && energy.getEnergy() >= 1)
		{
			Tutorial tutorial = Tutorial.getInstance();
			if (!tutorial.isFinished() && tutorial.matchesAny(new int[] { 10 }))
			{
				tutorial.setStep(12);
				tutorial.start(true, 0.5F, new Callback12(this, tutorial));
			}
		}
	}

	public boolean isNotDead()
	{
		return !isState(PandaState.S_DIE);
	}
}
