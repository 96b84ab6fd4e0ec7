/*
 * Drives the first-run tutorial as a step machine that is polled every frame. reset queues the
 * first lesson. onManagedUpdate counts down the queued lesson, the start delay and the map-lesson
 * timeout, and beginLesson announces each lesson through the Callback and opens its hint. openHint
 * can hold the run by installing an overlay child scene on the SceneGame that takes the taps, and
 * closeHint removes it and runs the pending listener. Game code moves the steps with unlock,
 * complete and start and reads them through the is* queries. finish saves the done flag, so a
 * later reset leaves the tutorial inactive.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.anim.SkeletonSprite;
import com.ninja.game.fw.anim.SkeletonTexture;
import com.ninja.game.fw.sprite.TexturedSprite;
import com.ninja.game.fw.util.JsonLoader;
import com.ninja.game.fw.util.PrefStorage;
import com.ninja.game.fw.util.ServiceLocator;
import com.ninja.game.fw.util.TextureLoader;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * The tutorial of the first run, shown on the HUD. It walks the player through lessons, each a
 * hint picture (tut_&lt;lesson&gt;) with a tapping hand; while a hint shows the run stands still
 * until the player taps. Lessons have even step numbers; the odd step after a lesson marks it
 * passed, and the next lesson follows a moment later:
 * <ul>
 * <li>-1 the run starts: no jumping yet; 0 jump (passed when its hint is closed: 1);</li>
 * <li>2 double jump (passed by a double jump: 3);</li>
 * <li>4 the swinging coconut: its hint shows once one comes near (passed: 5);</li>
 * <li>6 jump up onto a high platform (7); 8 come down to the low ground again (9);</li>
 * <li>10 collect coins to fill the energy bar, which appears now (full: 12);</li>
 * <li>12 go into a rage (raging: 14); 14 smash through, until the rage ends: 16.</li>
 * </ul>
 * Lessons 4, 6 and 8 wait for something the map brings; as the map may not bring it, each passes
 * by itself after a while. At 16 the tutorial is done: the score and coins appear, and the done
 * flag is saved with the game's settings, so later runs play without it. The HUD hears each
 * lesson as an event (its step number) through the Callback. The Pig and FlappyBird mounts show
 * their own hint and pointing hand (getTutorialHint, getTutorialArrow) in the tutorial runs,
 * until the first is ridden.
 */
public class Tutorial extends Entity implements IOnSceneTouchListener {

	/**
	 * Hears the lessons of the tutorial: event is the step number of a lesson when it starts, and
	 * 16 when the tutorial is done.
	 */
	public interface Callback {
		void onEvent(int event);
	}

	/**
	 * Run when a step of the tutorial is reached (see start and show).
	 */
	public interface StepListener {
		void run();
	}

	private static final int STEP_START = -1;
	private static final int STEP_JUMP = 0;
	private static final int STEP_SWING = 4;
	private static final int STEP_LOW = 8;
	private static final int STEP_SMASH = 14;
	private static final int STEP_DONE = 16;

	/** Seconds of running before the first lesson. */
	private static final float FIRST_LESSON_DELAY = 1.5f;
	/** Seconds between a passed lesson and the next one. */
	private static final float NEXT_LESSON_DELAY = 1.0f;
	/** Seconds of jumping before the double jump lesson. */
	private static final float JUMP_PRACTICE = 3.0f;
	/** Seconds a lesson waits for the map (4, 6, 8) before it passes by itself. */
	private static final float MAP_LESSON_TIMEOUT = 10.0f;
	/** Seconds a hint shows when it does not stop the run. */
	private static final float HINT_TIME = 2.5f;

	/**
	 * The done flag is stored as the string "1" under KEY_DONE in this preferences file. Any other
	 * value, or no value, reads as not done.
	 */
	private static final String PREFS_FILE = "pandaRunGamePrefs";
	private static final String KEY_DONE = "tutorialDone";

	/**
	 * Set by create and replaced by each later create. getInstance returns null until create has
	 * run.
	 */
	private static Tutorial instance;

	private final PrefStorage storage;
	private boolean done;

	private Callback callback;
	/** The tutorial runs in the current run. */
	private boolean active;
	/**
	 * reset, which the constructor calls, sets this to -1 for an active tutorial and to 16
	 * otherwise.
	 */
	private int step = STEP_DONE;

	/** The lesson that follows once nextLessonTime has run out, or none (-2). */
	private int nextLesson = -2;
	/**
	 * Counts down only while the game scene has no child scene, so a dialog or the overlay holds
	 * back the next lesson.
	 */
	private float nextLessonTime;
	/** Seconds the current lesson has waited for the player. */
	private float waitTime;
	/** Whether the next lesson's hint stops the run. */
	private boolean pauseNext = true;

	/** A start that waits for its delay. */
	private StepListener startListener;
	private float startTime;

	/**
	 * showing means a hint is visible. pausing means that hint holds the run under the overlay and
	 * only a tap closes it. hintTimeLeft counts down a hint that does not pause.
	 */
	private boolean showing;
	private boolean pausing;
	private float hintTimeLeft;
	private StepListener closeListener;
	/** Holds the run while a hint shows: a child scene of the game scene that takes the taps. */
	private final Scene overlay = new Scene();

	private final TexturedSprite hint;
	private final SkeletonSprite hand;
	private final Sprite arrow;

	private boolean birdTutorialEnabled;
	private boolean pigTutorialEnabled;

	/** Passes the jump lesson when its hint closes. */
	private final StepListener jumpPassed = new StepListener() {
		@Override
		public void run() {
			// closeHint(true) runs this, so the tap that closes the first hint passes the jump
			// lesson to step 1.
			unlock(STEP_JUMP + 1);
		}
	};

	private Tutorial() {
		storage = new PrefStorage(RGame.getContext(), PREFS_FILE);
		// Read once here. Later changes come only through finish.
		done = "1".equals(storage.getString(KEY_DONE, null));

		overlay.setBackgroundEnabled(false);
		overlay.setOnSceneTouchListener(this);

		// Starts on tut_0, and openHint swaps in each lesson's region.
		hint = new TexturedSprite(TextureLoader.getRegion("tut_0.png"), RGame.vbo);
		hint.setVisible(false);
		attachChild(hint);

		final ITextureRegion handRegion = TextureLoader.getRegion("tutorial_start_0.png");
		hand = new SkeletonSprite(new SkeletonTexture(null, handRegion, RGame.vbo));
		// The hand is a skeleton animation, and openHint plays its "start" animation.
		hand.load(JsonLoader.load("anim/tutorial.json"), null);
		hand.setVisible(false);
		attachChild(hand);

		// The arrow reuses the hand's region as a still sprite for pointing at mounts.
		arrow = new Sprite(0, 0, handRegion, RGame.vbo);
		arrow.setVisible(false);
		attachChild(arrow);

		// reset needs hint, hand and arrow to be built, so it runs last.
		reset();
	}

	public static Tutorial create() {
		instance = new Tutorial();
		return instance;
	}

	public static Tutorial getInstance() {
		return instance;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/**
	 * A new run: the tutorial starts from the beginning unless it is done.
	 */
	public void reset() {
		// Closes any hint and overlay without running the hint's listener, so a new run never
		// passes a lesson by accident.
		closeHint(false);
		startListener = null;
		active = !done;
		step = active ? STEP_START : STEP_DONE;
		pauseNext = true;
		birdTutorialEnabled = active;
		pigTutorialEnabled = active;
		arrow.setVisible(false);
		arrow.clearEntityModifiers();
		if (active) {
			// The jump lesson begins 1.5 s into the run.
			scheduleLesson(STEP_JUMP, FIRST_LESSON_DELAY);
		} else {
			nextLesson = -2;
		}
	}

	/**
	 * Shows the tutorial layer.
	 */
	public void show() {
		setVisible(true);
	}

	/**
	 * Shows the hint of the current lesson; the listener runs when it closes.
	 *
	 * @param pause
	 *            whether the run stands still (until a tap) while it shows
	 */
	public void show(boolean pause, StepListener listener) {
		// step - (step & 1) rounds an odd step down to its lesson's hint: step 5 shows tut_4, and
		// step 4 stays 4.
		openHint(step - (step & 1), pause, listener);
	}

	public void start(boolean pause, StepListener listener) {
		start(pause, 0, listener);
	}

	/**
	 * The player has done what the lesson asked: after delay seconds the listener runs (it passes
	 * the lesson); pause tells whether the hint of the lesson that follows stops the run.
	 */
	public void start(boolean pause, float delay, StepListener listener) {
		pauseNext = pause;
		// A delay of zero or less runs the listener at once. Otherwise onManagedUpdate runs it
		// after the delay, counting only while no hint shows. A new start replaces one that is
		// pending.
		if (delay <= 0) {
			startListener = null;
			listener.run();
		} else {
			startListener = listener;
			startTime = delay;
		}
	}

	/**
	 * Passes to the given step. An odd step marks a lesson passed, and the next lesson follows; an
	 * even one starts that lesson; 16 ends the tutorial. Only a step at most two past the current
	 * one is taken, so a lesson is passed only from the lesson before it.
	 */
	public void unlock(int newStep) {
		// For example, from step 2, unlock(3) and unlock(4) are taken, while unlock(1) and
		// unlock(5) are ignored.
		if (!active || done || newStep < step || newStep > step + 2) {
			return;
		}
		if (newStep >= STEP_DONE) {
			finish();
		} else if ((newStep & 1) != 0) {
			step = newStep;
			// After the jump lesson the player gets 3 s of practice before the double jump. Other
			// lessons follow 1 s after they are passed, so unlock(5) queues lesson 6 in 1 s.
			scheduleLesson(newStep + 1, newStep == STEP_JUMP + 1 ? JUMP_PRACTICE : NEXT_LESSON_DELAY);
		} else {
			// An even step starts its lesson at once and cancels any lesson that is queued.
			beginLesson(newStep);
		}
	}

	/**
	 * The lesson of the given (odd) step is passed for good: the tutorial goes on to the next
	 * lesson if it is not on its way already.
	 */
	public void complete(int passedStep) {
		// Unlike unlock, any step at or past the current one is taken, so steps can be skipped
		// ahead.
		if (!active || done || passedStep < step) {
			return;
		}
		step = passedStep;
		// nextLesson below -1 means that no lesson is queued, so an already queued lesson is not
		// pushed back.
		if (nextLesson < STEP_START) {
			scheduleLesson(passedStep + 1, NEXT_LESSON_DELAY);
		}
	}

	/**
	 * @return whether the tutorial waits at one of the steps with nothing showing
	 */
	public boolean isPending(int[] steps) {
		return active && !done && !showing && nextLesson < STEP_START && matchesAny(steps);
	}

	/**
	 * @return whether the tutorial is at one of the steps
	 */
	public boolean matchesAny(int[] steps) {
		if (!active || done) {
			return false;
		}
		for (int i = 0; i < steps.length; i++) {
			if (steps[i] == step) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return the step; 16 once the tutorial is done or when it does not run
	 */
	public int getStep() {
		return step;
	}

	public void setStep(int step) {
		// Sets the step directly, with no scheduling, hint or callback.
		this.step = step;
	}

	/** @return whether the tutorial has been completed */
	public boolean isFinished() {
		return done;
	}

	/** @return whether the tutorial runs in this run */
	public boolean isActive() {
		return active && !done;
	}

	/** @return whether none of the steps has been reached yet in a running tutorial */
	public boolean isLocked(int[] steps) {
		if (!isActive()) {
			return false;
		}
		for (int i = 0; i < steps.length; i++) {
			// For example, at step 6, steps {8, 10} are still locked, while {4, 10} are not,
			// because 6 >= 4.
			if (step >= steps[i]) {
				return false;
			}
		}
		return true;
	}

	/** @return whether the run is still in the tutorial (the score is hidden) */
	public boolean isLocked() {
		return isActive();
	}

	/** @return whether the tutorial is still to be completed */
	public boolean isEnabled() {
		return !done;
	}

	/** @return whether the player takes part in a running tutorial */
	public boolean isSignedIn() {
		return isActive();
	}

	/** @return whether the tutorial waits for a swinging coconut to come near */
	public boolean isReady() {
		return isActive() && step == STEP_SWING && !showing;
	}

	/** @return whether a hint is showing */
	public boolean isShowing() {
		return showing;
	}

	/** @return whether missions make no progress (while the tutorial runs) */
	public boolean isBlocked() {
		return isActive();
	}

	/**
	 * @return whether runs are tutorial runs: coins only fill the energy bar and a crash starts
	 *         the run again
	 */
	public boolean isCollectMode() {
		return !done;
	}

	/** The hand that points at a mount. */
	public Sprite getTutorialArrow() {
		return arrow;
	}

	/** The hint picture, shared by the lessons and the mounts. */
	public TexturedSprite getTutorialHint() {
		return hint;
	}

	public boolean isBirdTutorialEnabled() {
		return birdTutorialEnabled;
	}

	public void setBirdTutorialEnabled(boolean enabled) {
		birdTutorialEnabled = enabled;
	}

	public boolean isPigTutorialEnabled() {
		return pigTutorialEnabled;
	}

	public void setPigTutorialEnabled(boolean enabled) {
		pigTutorialEnabled = enabled;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Once the tutorial is done or inactive, nothing below runs.
		if (!isActive()) {
			return;
		}
		if (showing) {
			// A pausing hint never times out, and only a tap closes it. A non-pausing hint closes
			// itself after 2.5 s and runs its listener. While any hint shows, nothing else
			// advances.
			if (!pausing) {
				hintTimeLeft -= pSecondsElapsed;
				if (hintTimeLeft <= 0) {
					closeHint(true);
				}
			}
			return;
		}
		if (startListener != null) {
			startTime -= pSecondsElapsed;
			if (startTime <= 0) {
				// The listener is cleared before it runs, so it can call start again and leave a
				// new one pending.
				final StepListener listener = startListener;
				startListener = null;
				listener.run();
			}
		}
		if (nextLesson >= STEP_START) {
			// The countdown halts while any child scene sits over the game.
			if (!gameScene().hasChildScene()) {
				nextLessonTime -= pSecondsElapsed;
				if (nextLessonTime <= 0) {
					beginLesson(nextLesson);
				}
			}
		} else if (step >= STEP_SWING && step <= STEP_LOW && (step & 1) == 0) {
			waitTime += pSecondsElapsed;
			if (waitTime >= MAP_LESSON_TIMEOUT) {
				unlock(step + 1);
			}
		} else if (step == STEP_SMASH && !gameScene().getPlayer().isBoosting()) {
			unlock(STEP_DONE);
		}
	}

	/**
	 * A tap on the held run closes the hint (on release, so the tap does not reach the run).
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionUp()) {
			closeHint(true);
		}
		// Every event is consumed, so the run under the overlay gets none of them.
		return true;
	}

	private void scheduleLesson(int lesson, float delay) {
		nextLesson = lesson;
		nextLessonTime = delay;
	}

	private void beginLesson(int lesson) {
		// Cancels the queued lesson and restarts the map timeout before the callback runs, so the
		// callback sees the new step.
		nextLesson = -2;
		step = lesson;
		waitTime = 0;
		if (callback != null) {
			callback.onEvent(lesson);
		}
		// The coconut lesson shows its hint when a coconut comes near; the smash lesson has none.
		if (lesson != STEP_SWING && lesson != STEP_SMASH) {
			openHint(lesson, pauseNext, lesson == STEP_JUMP ? jumpPassed : null);
		}
		// A pause=false start affects only the next lesson's hint. After that, hints pause again.
		pauseNext = true;
	}

	private void openHint(int lesson, boolean pause, StepListener listener) {
		// Any earlier hint is closed without its listener, so hints never stack.
		closeHint(false);
		hint.clearEntityModifiers();
		hint.setAlpha(1);
		// The region name follows the lesson number, so lesson 6 loads tut_6.png.
		hint.setRegion(TextureLoader.getRegion("tut_" + lesson + ".png"));
		hint.setPosition(RGame.CAMERA_WIDTH * 0.5f - hint.getWidth() * 0.5f,
				RGame.CAMERA_HEIGHT * 0.5f - hint.getHeight() * 0.5f - 50);
		hint.setVisible(true);
		closeListener = listener;
		showing = true;
		pausing = pause;
		hintTimeLeft = HINT_TIME;
		if (pause) {
			// The hand sits 48 px left of the screen centre and 10 px past the hint's bottom edge.
			hand.setPosition(RGame.CAMERA_WIDTH * 0.5f - 48, hint.getY() + hint.getHeight() + 10);
			hand.setVisible(true);
			hand.play("start");
			final SceneGame scene = gameScene();
			// Held as under any dialog: the run does not go on under a child scene.
			scene.setPausedFlag(false);
			// The overlay becomes the game scene's child scene and receives the taps that close
			// the hint.
			scene.setChildScene(overlay, false, false, false);
		}
	}

	/**
	 * Hides the hint; with notify the listener given with it runs.
	 */
	private void closeHint(boolean notify) {
		if (!showing) {
			return;
		}
		showing = false;
		hint.setVisible(false);
		hand.setVisible(false);
		if (pausing) {
			pausing = false;
			final SceneGame scene = gameScene();
			// The overlay is cleared only if it is still the child scene, so a different child
			// scene set in the meantime stays. updateInputState then runs on the game scene.
			if (scene.getChildScene() == overlay) {
				scene.clearChildScene();
				scene.updateInputState();
			}
		}
		// The listener is taken and cleared before it runs, so it runs at most once and may open a
		// new hint.
		final StepListener listener = closeListener;
		closeListener = null;
		if (notify && listener != null) {
			listener.run();
		}
	}

	private void finish() {
		// The hint is closed without its listener, and the queued lesson and pending start are
		// dropped before the tutorial is marked done.
		closeHint(false);
		nextLesson = -2;
		startListener = null;
		step = STEP_DONE;
		done = true;
		// Persisted here, so a Tutorial constructed later reads done and stays inactive.
		storage.putString(KEY_DONE, "1", true);
		birdTutorialEnabled = false;
		pigTutorialEnabled = false;
		if (callback != null) {
			// The callback sees 16 only after done is set, so isActive is already false for it.
			callback.onEvent(STEP_DONE);
		}
	}

	private static SceneGame gameScene() {
		// Looked up on each call, so SceneGame must be registered with ServiceLocator before a
		// hint pauses or a timed lesson runs.
		return ServiceLocator.get(SceneGame.class);
	}
}
