/*
 * Hosts the AndEngine game. onCreate publishes this activity and the engine's buffer manager
 * through RGame's static fields, then runs the subclass's hooks; onResume and onPause start and
 * stop the engine and sound around the focus hooks. Play Games calls check sign-in first: when
 * signed out the result stays null, and the private deliver methods turn a result or a null into a
 * success or failure call on whichever listener subtype was passed. Purchases go through a
 * provider created on first request.
 */
package com.ninja.game.fw.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.games.Player;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.example.games.basegameutils.GameHelper;
import com.ninja.game.fw.PurchaseProvider;
import com.ninja.game.fw.ServiceHelper;
import com.ninja.game.fw.core.GameRef;
import com.ninja.game.fw.util.ServiceLocator;
import com.ninja.game.fw.sound.SoundPlayer;

import konoha.ninja.storm.run.timing.FixedStepEngine;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The game activity. {@link #onCreate} builds the camera ({@link RGame#CAMERA_WIDTH} x
 * {@link RGame#CAMERA_HEIGHT}), the engine, and a content view whose touches go to the engine,
 * then runs the game's hooks in order: {@link #onLoadResources()}, {@link #startBackgroundLoad()},
 * {@link #onInitServices()}, {@link #onFinishedLoaded()}. The engine runs while the activity is
 * resumed; {@link #onGainFocus()} and {@link #onLostFocus()} follow resume and pause, and the
 * game's save data is saved on pause. {@link #onChangeScene(int, int)} is called whenever the
 * scene in front changes. Sign-in, leaderboards and achievements go through the Play Games
 * helper.
 */
public abstract class GSActivity extends Activity {

	/** Ticks per second of the engine's fixed step */
	private static final int STEPS_PER_SECOND = 60;

	private Camera camera;
	private Engine engine;
	private GameHelper gameHelper;
	/**
	 * Read by the GameHelper listener at the moment of each sign-in outcome; while null, outcomes
	 * are dropped.
	 */
	private SignInListener signInListener;
	/**
	 * Created on the first getPurchaseProvider call, then reused for the life of the activity.
	 */
	private PurchaseProvider purchaseProvider;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come first, so the hooks and anything they build can reach this activity through
		// RGame.getContext.
		RGame.setContext(this);

		// Set before onLoadResources, so the texture regions it loads are looked up under gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		camera = new Camera(0, 0, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT);
		// The first argument asks for full screen; the ratio policy scales the 800 by 480 camera
		// to the screen while keeping its 5:3 aspect ratio.
		EngineOptions options = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT), camera);
		// With 60 steps per second, each fixed step covers 1/60 s, about 16.7 ms.
		engine = new FixedStepEngine(options, STEPS_PER_SECOND);
		// Published before the hooks run, because the sprites and texts built in onLoadResources
		// take RGame.vbo.
		RGame.vbo = engine.getVertexBufferObjectManager();
		// Cleared before the hooks run, so they register with an empty locator, also when recreate
		// runs onCreate again.
		ServiceLocator.clear();

		View view = new View(this);
		// The engine is the touch listener, so every touch on the content view reaches the engine
		// and its scenes.
		view.setOnTouchListener(engine);
		setContentView(view);

		gameHelper = new GameHelper(this);
		// Forwards each outcome to whatever signInListener is set at that time, so a listener set
		// later still hears later sign-ins.
		gameHelper.setup(new GameHelper.GameHelperListener() {

			@Override
			public void onSignInSucceeded() {
				if (signInListener != null)
					signInListener.onSignInSuccess();
			}

			@Override
			public void onSignInFailed() {
				if (signInListener != null)
					signInListener.onSignInFailed();
			}
		});

		// The four hooks run synchronously in this fixed order, so each hook may rely on what the
		// earlier ones have set up.
		onLoadResources();
		startBackgroundLoad();
		onInitServices();
		onFinishedLoaded();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The engine starts before onGainFocus, so the hook sees a running engine.
		engine.start();
		SoundPlayer.onResume();
		onGainFocus();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// onLostFocus runs before engine.stop, so the hook still sees a running engine.
		onLostFocus();
		engine.stop();
		SoundPlayer.onPause();
		// Saving comes last, after the engine and sound are paused; a null GameRef skips the save.
		GameRef game = getGameRef();
		if (game != null)
			game.save();
	}

	/** The back key goes to the scene in front. */
	@Override
	public void onBackPressed() {
		// Before the first scene is set there is no scene, and the back key does nothing.
		Scene scene = engine.getScene();
		if (scene == null)
			return;
		// Walks down to the innermost child scene: for a game scene with a pause menu as its
		// child, the menu's back() runs, not the game scene's.
		while (scene.hasChildScene())
			scene = scene.getChildScene();
		scene.back();
	}

	// ===========================================================
	// Hooks of the game
	// ===========================================================

	/** Loads textures, fonts, sounds and builds the scenes; runs first in {@link #onCreate}. */
	public abstract void onLoadResources();

	/** Starts the loading that continues in the background; runs after {@link #onLoadResources()}. */
	public abstract void startBackgroundLoad();

	/** Starts the game's services (ads, analytics, save data); runs after {@link #startBackgroundLoad()}. */
	public abstract void onInitServices();

	/** Runs last in {@link #onCreate}, when everything is loaded: shows the first scene. */
	protected abstract void onFinishedLoaded();

	/**
	 * Called whenever the scene in front changes.
	 *
	 * @param previousSceneId the id of the scene that was in front before (-1 for none)
	 * @param state the id of the scene now in front (-1 for a scene without id)
	 */
	public abstract void onChangeScene(int previousSceneId, int state);

	/** @return how the game was launched (0 for the normal start) */
	public abstract int getLaunchMode();

	/** @return the game's services, or null when the build has none */
	public abstract ServiceHelper getGameServices();

	/** @return the game's save data, saved whenever the activity pauses; may be null */
	public abstract GameRef getGameRef();

	/** Called when the game comes to the front (after resume), with the engine running. */
	public void onGainFocus() {
	}

	/** Called when the game leaves the front (on pause), before the engine stops. */
	public void onLostFocus() {
	}

	// ===========================================================
	// Engine
	// ===========================================================

	public Engine getEngine() {
		return engine;
	}

	public Camera getCamera() {
		return camera;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return engine.getVertexBufferObjectManager();
	}

	public TextureManager getTextureManager() {
		return engine.getTextureManager();
	}

	// ===========================================================
	// Android
	// ===========================================================

	/** Shows a short toast; may be called from any thread. */
	public void toastOnUIThread(final String message) {
		// A toast must be made on the UI thread, so a caller on the engine's thread is handed over
		// through runOnUiThread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(GSActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** Opens the link (a web page or a store page) in the app that handles it. */
	public void gotoLink(String link) {
		// If no installed app handles the link, startActivity throws ActivityNotFoundException;
		// this method does not catch it.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
	}

	/** Lets the player send a text (mail, messaging...) with the given subject and body. */
	public void sendMessage(String subject, String body) {
		// Sent through a chooser titled with the subject, so the player picks the app.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		startActivity(Intent.createChooser(intent, subject));
	}

	/** Starts the activity again, reloading the game. */
	public void restartActivity() {
		// recreate runs onCreate again: RGame is set anew, ServiceLocator is cleared and all four
		// hooks run again.
		recreate();
	}

	/** @return the store link of this app */
	public String getMarketLink() {
		return "market://details?id=" + getPackageName();
	}

	public PurchaseProvider getPurchaseProvider() {
		// Lazily created on first use; the provider's constructor replaces the static store that
		// PurchaseProvider.onDelivered uses.
		if (purchaseProvider == null)
			purchaseProvider = new PurchaseProvider(this);
		return purchaseProvider;
	}

	// ===========================================================
	// Play Games
	// ===========================================================

	public GameHelper getGameHelper() {
		return gameHelper;
	}

	/** Sets the listener told about the outcome of every sign-in. */
	public void setSignInListener(SignInListener listener) {
		signInListener = listener;
	}

	/** @return the signed-in player, or null when signed out */
	public Player getCurrentPlayer() {
		return gameHelper.getCurrentPlayer();
	}

	/**
	 * Loads the top of a leaderboard for a {@link ScoreBufferListener}; fails when signed out.
	 *
	 * @param span the time span (0 daily, 1 weekly, 2 all time)
	 * @param collection the collection (0 public, 1 social)
	 */
	public void loadTopScores(String leaderboardId, int span, int collection, int maxResults,
			ScoresListener listener) {
		// Stays null when signed out, which deliver reports as onLoadFailed.
		LeaderboardScoreBuffer scores = null;
		if (gameHelper.isSignedIn())
			scores = gameHelper.loadTopScores(leaderboardId, span, collection, maxResults);
		// Only a ScoreBufferListener hears the outcome; any other ScoresListener gets no call.
		deliver(listener, scores);
	}

	/**
	 * Loads the first page ({@value #PAGE_SIZE} entries) of a leaderboard, where the signed-in
	 * player's entry is looked for, for a {@link ScoreBufferListener}; fails when signed out.
	 */
	public void loadPlayerScore(String leaderboardId, int span, int collection, ScoresListener listener) {
		LeaderboardScoreBuffer scores = null;
		if (gameHelper.isSignedIn())
			scores = gameHelper.loadTopScores(leaderboardId, span, collection, PAGE_SIZE);
		deliver(listener, scores);
	}

	/**
	 * Loads the signed-in player's own entry for a {@link SubmitListener}; fails when signed out
	 * or when the player has no score.
	 *
	 * @param social true for the social collection, false for the public one
	 * @param span the time span (0 daily, 1 weekly, 2 all time)
	 */
	public void loadPlayerScore(String leaderboardId, boolean social, int span, SubmitListener listener) {
		LeaderboardScore score = null;
		if (gameHelper.isSignedIn())
			score = gameHelper.loadPlayerScore(leaderboardId, span, social ? 1 : 0);
		deliver(listener, score);
	}

	/** Submits a score and hands the player's entry to the listener; fails when signed out. */
	public void submitScore(String leaderboardId, long score, SubmitListener listener) {
		LeaderboardScore entry = null;
		if (gameHelper.isSignedIn())
			entry = gameHelper.submitScore(leaderboardId, score);
		deliver(listener, entry);
	}

	public void unlockAchievement(String achievementId) {
		// When signed out, the unlock is dropped without any report.
		if (gameHelper.isSignedIn())
			gameHelper.unlockAchievement(achievementId);
	}

	/**
	 * Unlocks an achievement and reports the outcome: {@link Callback#onSuccess} (with no score)
	 * once it is unlocked, {@link Callback#onFailure()} when signed out.
	 */
	public void unlockAchievement(String achievementId, Callback callback) {
		if (gameHelper.isSignedIn()) {
			gameHelper.unlockAchievement(achievementId);
			// Success carries a null score and rank 0, so the callback must not read the score.
			callback.onSuccess(null, 0);
		} else
			callback.onFailure();
	}

	/** Signs the player in when signed out, else shows the achievements screen of Play Games. */
	public void showAchievements() {
		// When signed out, the sign-in starts and the achievements screen is not shown; the player
		// opens it with a second call once signed in.
		if (!gameHelper.isSignedIn())
			gameHelper.beginUserInitiatedSignIn();
		else
			startActivity(gameHelper.getAchievementsIntent());
	}

	/** Entries of a page around the player */
	private static final int PAGE_SIZE = 25;

	/**
	 * Dispatches by listener type: a null buffer means failure, and a plain ScoresListener, or a
	 * null listener, gets nothing.
	 */
	private static void deliver(ScoresListener listener, LeaderboardScoreBuffer scores) {
		if (listener instanceof ScoreBufferListener) {
			ScoreBufferListener bufferListener = (ScoreBufferListener) listener;
			if (scores != null)
				bufferListener.onScoresLoaded(scores);
			else
				bufferListener.onLoadFailed();
		}
	}

	/**
	 * PlayerScoreListener is tested before Callback, so a listener implementing both only gets the
	 * PlayerScoreListener calls; the rank passed is the entry's own getRank().
	 */
	private static void deliver(SubmitListener listener, LeaderboardScore score) {
		if (listener instanceof PlayerScoreListener) {
			PlayerScoreListener scoreListener = (PlayerScoreListener) listener;
			if (score != null)
				scoreListener.onPlayerScoreLoaded(score, score.getRank());
			else
				scoreListener.onPlayerScoreFailed();
		} else if (listener instanceof Callback) {
			Callback callback = (Callback) listener;
			if (score != null)
				callback.onSuccess(score, score.getRank());
			else
				callback.onFailure();
		}
	}

	// ===========================================================
	// Listeners
	// ===========================================================

	/** Told about the outcome of a sign-in. */
	public interface SignInListener {

		void onSignInSuccess();

		void onSignInFailed();
	}

	/** Receives loaded leaderboard scores. */
	public interface ScoresListener {
	}

	/** Receives a page of leaderboard scores, best first. */
	public interface ScoreBufferListener extends ScoresListener {

		void onScoresLoaded(LeaderboardScoreBuffer scores);

		void onLoadFailed();
	}

	/** Receives the player's own leaderboard entry. */
	public interface SubmitListener {
	}

	/** Receives the player's entry and rank, as loaded. */
	public interface PlayerScoreListener extends SubmitListener {

		void onPlayerScoreLoaded(LeaderboardScore score, long rank);

		void onPlayerScoreFailed();
	}

	/** Receives the outcome of a request: the player's entry and rank, or a failure. */
	public interface Callback extends SubmitListener {

		void onSuccess(LeaderboardScore score, long rank);

		void onFailure();
	}
}
