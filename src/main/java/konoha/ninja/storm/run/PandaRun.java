/*
 * Runs the game's Android activity: it loads texture packs, fonts, animations, sounds and scenes
 * into framework registries, starts ad, analytics and save services, and decides when ads show as
 * scenes change. onLoadResources fills TextureLoader, FontManager, AnimationLoader, SoundPlayer
 * and ServiceLocator in a fixed order and registers PostLoadCallback with ConfigManager.
 * onFinishedLoaded then makes scene 3 current and asks ConfigManager to update if it needs to. The
 * static ad helpers work through activityContext, which onCreate sets, so they depend on an
 * activity having been created. Focus loss and finish both run releaseResources to refresh game
 * data and close the stats round.
 */
package konoha.ninja.storm.run;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.imosys.imotracking.ImoTrackingSdk;
import com.imosys.imotracking.ad.ImoBannerAd;
import com.imosys.imotracking.ad.ImoInterstitialAd;
import com.imosys.imotracking.listener.InterstitialAdListener;
import com.imosys.imotracking.model.SingleAd;
import com.ninja.game.config.BuildFlags;
import com.ninja.game.fw.ServiceHelper;
import com.ninja.game.fw.activity.GSActivity;
import com.ninja.game.fw.ads.AdController;
import com.ninja.game.fw.ads.RewardedVideo;
import com.ninja.game.fw.ads.VideoAds;
import com.ninja.game.fw.anim.AnimationData;
import com.ninja.game.fw.core.AnimationLoader;
import com.ninja.game.fw.util.DebugLog;
import com.ninja.game.fw.util.FontManager;
import com.ninja.game.fw.core.GameRef;
import com.ninja.game.fw.util.ServiceLocator;
import com.ninja.game.fw.util.TextureLoader;
import com.ninja.game.fw.sound.SoundPlayer;
import com.ninja.game.fw.ui.ImageButton;
import com.ninja.game.fw.ui.TextButton;
import com.ninja.game.fw.ui.TiledButton;
import com.ninja.game.fw.ui.ToggleButton;

import konoha.ninja.storm.run.analytics.AnalyticsManager;
import konoha.ninja.storm.run.entity.enemy.Coin;
import konoha.ninja.storm.run.hud.MissionNotificationQueue;
import konoha.ninja.storm.run.leaderboard.AchievementTracker;
import konoha.ninja.storm.run.leaderboard.AsyncLoadTask;
import konoha.ninja.storm.run.leaderboard.ConfigManager;
import konoha.ninja.storm.run.leaderboard.GAUtils;
import konoha.ninja.storm.run.leaderboard.GameSaveData;
import konoha.ninja.storm.run.leaderboard.LeaderboardManager;
import konoha.ninja.storm.run.leaderboard.StatsTracker;
import konoha.ninja.storm.run.leaderboard.StringCipher;
import konoha.ninja.storm.run.leaderboard.TextureCache;
import konoha.ninja.storm.run.level.map.MapLoader;
import konoha.ninja.storm.run.progress.AnimationLookup;
import konoha.ninja.storm.run.store.GameData;
import konoha.ninja.storm.run.scene.BestScoreScene;
import konoha.ninja.storm.run.scene.SceneGame;
import konoha.ninja.storm.run.scene.PromptDialog;
import konoha.ninja.storm.run.scene.PopupScene;
import konoha.ninja.storm.run.scene.InfoScene;
import konoha.ninja.storm.run.scene.MysteryBoxScene;
import konoha.ninja.storm.run.scene.CoinPurchaseScene;
import konoha.ninja.storm.run.scene.GameOverScene;
import konoha.ninja.storm.run.scene.PauseScene;
import konoha.ninja.storm.run.scene.ReviveScene;
import konoha.ninja.storm.run.scene.SettingsScene;
import konoha.ninja.storm.run.scene.ReviveDialog;
import konoha.ninja.storm.run.scene.CoinPackListScene;
import konoha.ninja.storm.run.scene.FreeTrialScene;
import konoha.ninja.storm.run.scene.BoostScene;
import konoha.ninja.storm.run.scene.CostumeScene;
import konoha.ninja.storm.run.scene.CreditsScene;
import konoha.ninja.storm.run.scene.DailyChallengeScene;
import konoha.ninja.storm.run.scene.FreeCoinsScene;
import konoha.ninja.storm.run.sprite.AnimationState;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.util.call.Callback;

public class PandaRun extends GSActivity {

	/**
	 * Built in onLoadResources and read by other code through getMapLoader.
	 */
	private MapLoader mapLoader;

	/**
	 * Static reference to the most recently created activity, overwritten on each onCreate; the
	 * static ad helpers cast it to Activity.
	 */
	static Context activityContext;
	// Set when an ad was just shown on the home scene, so the next show is skipped
	private boolean justShowAdOnHome = true;

	@Override
	public GameRef getGameRef() {
		// Hands out the GameSaveData singleton through getGameState, so both methods return the
		// same object.
		return getGameState();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The static helpers below reach the activity only through this field, so it is set before
		// any SDK setup.
		activityContext = this;
		ImoTrackingSdk.init(this);
		ImoBannerAd.getInstance().init(this, "YOUR_BANNER_AD_UNIT_ID", 10, 1);
		ImoInterstitialAd.getInstance().init(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", 0);

	}

	@Override
	protected void onResume() {
		// super.onResume and both video-ad resume hooks run under one lock on the activity, so
		// other code synchronized on this activity cannot run between them.
		synchronized (this) {
			super.onResume();
			VideoAds.onResume();
			RewardedVideo.onResume();
		}

		// Facebook app events are activated only on API level 11 or later; onPause applies the
		// same check when deactivating.
		if (Build.VERSION.SDK_INT >= 11)
			AppEventsLogger.activateApp(this);
	}

	@Override
	protected void onPause() {
		// Unlike onResume, these pause calls are not made under the activity lock.
		super.onPause();
		VideoAds.onPause();
		RewardedVideo.onPause();
		if (Build.VERSION.SDK_INT >= 11)
			AppEventsLogger.deactivateApp(this);
	}

	/**
	 * Static so callers need no activity reference; it opens the top chart using activityContext
	 * from onCreate.
	 */
	public static void showTopChart() {
		ImoTrackingSdk.showTopChart(activityContext, 0);
	}

	/**
	 * The banner helpers below act on the ImoBannerAd singleton that onCreate initialized.
	 */
	public static void showAds() {
		ImoBannerAd.getInstance().show();
	}

	public static void hideAds() {
		ImoBannerAd.getInstance().hide();
	}

	public static void setAdSize() {
		ImoBannerAd.getInstance().setAdSize(4);
	}

	/**
	 * Posts the show call to the UI thread with runOnUiThread, so it can be called from any
	 * thread.
	 */
	public static void showInterstitial() {
		((Activity) activityContext).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Both listener callbacks are empty, so callers are never told whether an ad was
				// available.
				ImoInterstitialAd.getInstance().showAd((Activity) activityContext, new InterstitialAdListener() {

					@Override
					public void onAdUnavailable() {
					}

					@Override
					public void onAdAvailable(SingleAd ad) {
					}
				});

			}
		});

	}

	public MapLoader getMapLoader() {
		return mapLoader;
	}

	@Override
	public void onLoadResources() {
		// Registered before anything else loads, so ConfigManager already holds PostLoadCallback
		// when it later reports back; that callback reconciles save data with the config version.
		ConfigManager.setCallback(new PostLoadCallback(this));

		String name;
		// Pack descriptors are read from pack/ under the atlas asset base path, so a base of gfx/
		// gives gfx/pack/.
		String path = new StringBuilder(String.valueOf(BitmapTextureAtlasTextureRegionFactory.getAssetBasePath()))
				.append("pack/").toString();

		String suffix = ".xml";

		if (BitmapTextureAtlasTextureRegionFactory.getAssetBasePath().contains("2x"))
			suffix = "@2x.xml";

		name = "p_suit";
		// Each pack is registered under its bare name without the suffix, so lookups use the same
		// key at either resolution.
		TextureLoader.register(name, TextureLoader.loadPack(this, path, name + suffix));

		name = "p_particles";
		TextureLoader.register(name, TextureLoader.loadPack(this, path, name + suffix));

		name = "p_enrage0";
		TextureLoader.register(name, TextureLoader.loadPack(this, path, name + suffix));

		name = "p_panda0";
		TextureLoader.register(name, TextureLoader.loadPack(this, path, name + suffix));

		name = "p_panda1";
		TextureLoader.register(name, TextureLoader.loadPack(this, path, name + suffix));

		name = "platform0";
		TextureLoader.register(name, TextureLoader.loadPack(this, path, name + suffix));

		name = "obstacle0";
		TextureLoader.register(name, TextureLoader.loadPack(this, path, name + suffix));

		name = "ui";
		TextureLoader.register(name, TextureLoader.loadPack(this, path, name + suffix));

		name = "ui2";
		TextureLoader.register(name, TextureLoader.loadPack(this, path, name + suffix));

		name = "ui3";
		TextureLoader.register(name, TextureLoader.loadPack(this, path, name + suffix));

		name = "ui4";
		TextureLoader.register(name, TextureLoader.loadPack(this, path, name + suffix));

		// Registers the five background packs bg20 through bg24 by appending the index to the bg2
		// prefix.
		for (int i = 0; i < 5; i++) {
			name = "bg2" + i;
			TextureLoader.register(name, TextureLoader.loadPack(this, path, name + suffix));
		}

		name = "homebg.png";
		// Single PNG textures are loaded directly by file name instead of through a pack
		// descriptor.
		TextureLoader.loadTexture(this, name, true);

		name = "Efx_mtr_box_1.png";
		TextureLoader.loadTexture(this, name, true);
		name = "Efx_mtr_box_2.png";
		TextureLoader.loadTexture(this, name, true);
		name = "Efx_mtr_box_3.png";
		TextureLoader.loadTexture(this, name, true);

		// preloadAnimationVbos reads TextureCache.getInstance, so this init has to stay above that
		// call.
		TextureCache.init(getVertexBufferObjectManager());

		Coin.loadTextures();

		FontManager.load("font50.fnt");
		FontManager.load("font40.fnt");
		FontManager.load("font32.fnt");
		FontManager.load("scorefont.fnt");
		FontManager.load("scorefnt2.fnt");
		FontManager.load("revivefont.fnt");
		FontManager.load("font64.fnt");
		FontManager.load("font128.fnt");

		FontManager.load("combofont.fnt");

		// Init static state
		AnimationLookup.init();
		StringCipher.init();
		GameData.init();
		StatsTracker.init();
		// Initialized here so the BestScoreScene hand-off further down finds a LeaderboardManager
		// instance.
		LeaderboardManager.init(this);
		AchievementTracker.init(this);

		// getMapLoader returns null until this line has run.
		mapLoader = new MapLoader();
		mapLoader.load();

		// Initialized before the loads below and before preloadAnimationVbos, which loads the same
		// files again to read their frame names.
		AnimationLoader.init(this, null);

		AnimationLoader.load("anim/blue_bird.json");
		AnimationLoader.load("anim/crocodile.json");
		AnimationLoader.load("anim/effect_water.json");
		AnimationLoader.load("anim/effect_coin.json");
		AnimationLoader.load("anim/effect_mystery_box.json");
		AnimationLoader.load("anim/flappy_bird.json");
		AnimationLoader.load("anim/kong.json");
		AnimationLoader.load("anim/monkey_attack.json");
		AnimationLoader.load("anim/nhim.json");
		AnimationLoader.load("anim/pig_walk.json");
		AnimationLoader.load("anim/tutorial.json");

		// Runs only after AnimationLoader.init and TextureCache.init above, since it uses both.
		preloadAnimationVbos();

		// Sounds are registered under integer ids that are not contiguous; code that plays a sound
		// must use the id given here, for example 22 for click.ogg.
		SoundPlayer.loadSound(0, "coin_collect.ogg");
		SoundPlayer.loadSound(2, "magnet_collect.ogg");
		SoundPlayer.loadSound(5, "hit_rock_2.ogg");
		SoundPlayer.loadSound(35, "hit_rock_3.ogg");
		SoundPlayer.loadSound(36, "hit_rock_1.ogg");
		SoundPlayer.loadSound(6, "jump.ogg");
		SoundPlayer.loadSound(10, "mushroom.ogg");
		SoundPlayer.loadSound(13, "bush.ogg");
		SoundPlayer.loadSound(14, "rock.ogg");
		SoundPlayer.loadSound(15, "shield_on.ogg");
		SoundPlayer.loadSound(16, "shield_off.ogg");
		SoundPlayer.loadSound(17, "die.ogg");
		SoundPlayer.loadSound(18, "hit_bird.ogg");
		SoundPlayer.loadSound(19, "hit_monkey.ogg");
		SoundPlayer.loadSound(20, "hit_kong.ogg");
		SoundPlayer.loadSound(21, "gameover.ogg");
		SoundPlayer.loadSound(22, "click.ogg");

		SoundPlayer.loadSound(30, "hit_wood_1.ogg");
		SoundPlayer.loadSound(31, "hit_wood_2.ogg");
		SoundPlayer.loadSound(32, "hit_egg.ogg");

		SoundPlayer.loadSound(23, "land_1.ogg");
		SoundPlayer.loadSound(24, "land_2.ogg");
		SoundPlayer.loadSound(42, "land_3.ogg");
		SoundPlayer.loadSound(48, "fly_in.ogg");

		SoundPlayer.loadSound(33, "fly_into_rage.ogg");
		SoundPlayer.loadSound(34, "breath.ogg");
		SoundPlayer.loadSound(37, "water_splash_1.ogg");
		SoundPlayer.loadSound(38, "water_splash_2.ogg");
		SoundPlayer.loadSound(39, "water_bubbles.ogg");

		SoundPlayer.loadSound(40, "ko.ogg");
		SoundPlayer.loadSound(43, "get_hit.ogg");

		SoundPlayer.loadSound(44, "score_adding.ogg");
		SoundPlayer.loadSound(45, "highscore.ogg");
		SoundPlayer.loadSound(46, "buy_success.ogg");
		SoundPlayer.loadSound(28, "gift_open.ogg");
		SoundPlayer.loadSound(1, "supercoin_collect.ogg");
		SoundPlayer.loadSound(29, "gift_collect.ogg");
		SoundPlayer.loadSound(49, "hit_boar.ogg");

		SoundPlayer.loadMusic(0, "theme.ogg");

		// All four button types share click sound id 22, which is the click.ogg loaded above.
		ImageButton.setClickSound(22);
		TextButton.setClickSound(22);
		ToggleButton.setClickSound(22);
		TiledButton.setClickSound(22);

		// The queue singleton is created before getInstance is used, attached to a new HUD and
		// unhidden; setting that HUD on the camera draws it above whichever scene is current.
		MissionNotificationQueue.createInstance();
		HUD hud = new HUD();
		hud.attachChild(MissionNotificationQueue.getInstance());
		MissionNotificationQueue.getInstance().setHidden(false);
		getCamera().setHUD(hud);

		// Construct some basic scenes
		Camera mainCamera = getCamera();
		ServiceLocator.register(new PauseScene(mainCamera));
		ServiceLocator.register(new CreditsScene(mainCamera));
		ServiceLocator.register(new SettingsScene(mainCamera));
		ServiceLocator.register(new PopupScene(mainCamera));
		ServiceLocator.register(new CoinPackListScene(mainCamera));
		ServiceLocator.register(new FreeCoinsScene(mainCamera));

		ServiceLocator.register(new CostumeScene(mainCamera));
		ServiceLocator.register(new BoostScene(mainCamera));
		ServiceLocator.register(new MysteryBoxScene(mainCamera));
		ServiceLocator.register(new CoinPurchaseScene(mainCamera));

		ServiceLocator.register(new ReviveScene(mainCamera));
		ServiceLocator.register(new GameOverScene(mainCamera));

		ServiceLocator.register(new InfoScene(mainCamera));
		ServiceLocator.register(new ReviveDialog(mainCamera));
		ServiceLocator.register(new PromptDialog(mainCamera));

		// Kept in a local so the same instance goes both to LeaderboardManager and to
		// ServiceLocator.
		BestScoreScene bestScoreScene = new BestScoreScene(mainCamera);
		LeaderboardManager.getInstance().setScoreScene(bestScoreScene);
		ServiceLocator.register(bestScoreScene);

		ServiceLocator.register(new DailyChallengeScene(mainCamera));
		// SceneGame takes the activity rather than the camera, unlike the other scenes.
		ServiceLocator.register(new SceneGame(this));
		ServiceLocator.register(new FreeTrialScene(mainCamera));

		// Runs last, after every scene has been registered with ServiceLocator.
		AdController.init();
	}

	@Override
	public void startBackgroundLoad() {
		// AsyncLoadTask's result has to be a Boolean, since AdsEnabledCallback casts it.
		org.andengine.util.call.Callback loadCallback = new AdsEnabledCallback(this);

		// Starts the loader task with 0 as its only argument; AdsEnabledCallback receives the
		// result.
		new AsyncLoadTask(loadCallback).execute(0);
	}

	@Override
	public int getLaunchMode() {
		return 0;
	}

	@Override
	public ServiceHelper getGameServices() {
		// Returns null when BuildFlags disables services; otherwise it initializes
		// AnalyticsManager on first use and returns the singleton.
		AnalyticsManager analytics = null;
		if (!BuildFlags.isServicesDisabled()) {
			if (AnalyticsManager.getInstance() == null)
				AnalyticsManager.init(PandaRun.this);
			analytics = AnalyticsManager.getInstance();
		}
		return analytics;
	}

	@Override
	public void onInitServices() {
		// Both video-ad helpers are initialized before their reward callbacks are set below.
		VideoAds.init(this);
		RewardedVideo.init(this);

		AnalyticsManager.init(this);
		GameSaveData.init(this);

		// One VideoRewardCallback serves both ad types, so every completed reward from either pays out
		// coins.
		org.andengine.util.call.Callback rewardCallback = new VideoRewardCallback(this);

		RewardedVideo.setRewardCallback(rewardCallback);
		VideoAds.setRewardCallback(rewardCallback);

		GAUtils.init(this);
	}

	// Shows or refreshes ads depending on the scene and its new state
	@Override
	public void onChangeScene(int pSceneID, int nState) {
		// nState selects the ad action: 0 and 1 refresh, 3 runs the home-scene rotation, 4 does
		// nothing, and any other value sets AdController to state 4.
		switch (nState) {
		case 0:
		case 1: {
			AdController.refresh();
			break;
		}
		case 3: {
			DebugLog.log("PandaRun::onChangeScene() mJustShowAdOnHome = ", justShowAdOnHome);
			// If an ad is already showing on scene 3, the flag is set so the next entry is
			// skipped.
			if (AdController.isShownOn(ServiceLocator.getScene(3)))
				justShowAdOnHome = true;
			else {
				// Tracing from the initial true, the first entry without an ad only clears the
				// flag, the second tries showOn, and a success sets the flag again, so an ad is
				// attempted at most on every other entry.
				if (justShowAdOnHome)
					justShowAdOnHome = false;
				else {
					// Scene ids 21 and 23 never trigger an ad or a refresh here.
					if (!(pSceneID == 21 || pSceneID == 23)) {
						if (AdController.showOn(ServiceLocator.getScene(3), true)) {
							justShowAdOnHome = true;
						}

						AdController.refresh();
					}
				}
			}
			break;
		}
		case 4: {
			break;
		}
		default:
			AdController.setState(4);
		}
	}

	@Override
	protected void onFinishedLoaded() {
		// Scene 3 becomes current as soon as loading finishes; a config update starts only when
		// ConfigManager reports that it needs one.
		ServiceLocator.setCurrentScene(3);

		if (ConfigManager.getInstance().needsUpdate())
			ConfigManager.getInstance().update();
	}

	@Override
	public void onLostFocus() {
		// Only a bare SceneGame gets back(); a game scene with a child scene open, or any other
		// scene, is left as it is.
		Scene scene = getEngine().getScene();
		if (scene != null && scene instanceof SceneGame && !scene.hasChildScene())
			scene.back();

		releaseResources();

		// Paused after releaseResources and before super.onLostFocus; onGainFocus resumes it after
		// its own super call.
		ConfigManager.pause();
		super.onLostFocus();
	}

	@Override
	public void onGainFocus() {
		super.onGainFocus();

		ConfigManager.resume();

		// The active ad offer is claimed only once GameData exists.
		GameData data = GameData.getInstance();
		if (data != null) {
			data.getAdOffers().claimActiveOffer();
		}
	}

	@Override
	public void finish() {
		// Runs the same data refresh and round close as focus loss before the activity finishes.
		releaseResources();

		StatsTracker tracker = StatsTracker.getInstance();
		if (tracker != null)
			tracker.onStart();

		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// AnalyticsManager gets the result first; the superclass handles it only when
		// AnalyticsManager is absent or returns false.
		if (AnalyticsManager.getInstance() != null) {
			if (!AnalyticsManager.getInstance().handleActivityResult(requestCode, resultCode, data))
				super.onActivityResult(requestCode, resultCode, data);
		} else
			super.onActivityResult(requestCode, resultCode, data);
	}

	public GameSaveData getGameState() {
		return GameSaveData.getInstance();
	}

	@Override
	protected void onDestroy() {
		// Analytics is released after super.onDestroy, and only if it was ever initialized.
		super.onDestroy();

		if (AnalyticsManager.getInstance() != null) {
			AnalyticsManager.getInstance().release();
		}
	}

	/**
	 * Shared by onLostFocus and finish; each singleton is null-checked, so the call does nothing
	 * for one that has not been initialized.
	 */
	private void releaseResources() {
		GameData gameData = GameData.getInstance();
		if (gameData != null)
			gameData.refreshGameData();

		StatsTracker tracker = StatsTracker.getInstance();
		if (tracker != null)
			tracker.finishRound();
	}

	public void preloadAnimationVbos() {
		// Resets AnimationLookup, then walks nine of the eleven animation files loaded in
		// onLoadResources; effect_mystery_box and tutorial are left out.
		AnimationLookup.reset();

		final String[] filenames = { "anim/blue_bird.json", "anim/crocodile.json", "anim/effect_water.json",
				"anim/effect_coin.json",
				"anim/flappy_bird.json", "anim/kong.json",
				"anim/monkey_attack.json", "anim/nhim.json", "anim/pig_walk.json",
		};

		for (int i = 0; i < filenames.length; i++) {
			// Precondition: load returns non-null data for each listed file, since frameNames is
			// read here without a check.
			final AnimationData animation = AnimationLoader
					.load(filenames[i]);

			DebugLog.log("PandaRun::preLoadVbo() animation ", filenames[i], animation.frameNames.length);

			String[] frameNames = animation.frameNames;

			for (int j = 0; j < frameNames.length; j++) {
				// Each frame name is reduced with AnimationState.getBaseName and given a .png
				// extension; the returned texture is dropped, so the loop runs only for what
				// getTexture does inside TextureCache.
				TextureCache.getInstance().getTexture(AnimationState.getBaseName(frameNames[j]) + ".png");
			}
		}
	}
}
