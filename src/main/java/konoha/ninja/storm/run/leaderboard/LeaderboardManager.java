/*
 * Wraps Google Play Games leaderboard calls made through GSActivity as a singleton. It signs the
 * player in and out, requests several score lists, submits scores and keeps the results in
 * package-visible fields for UI code. The callback objects built in createListeners are handed
 * each request and share this instance's fields. On sign-in, pending store coins move into the
 * coin wallet and onResult gets 0, or 1 on failure. Images queued in avatarsToLoad and iconsToLoad
 * are downloaded by the AsyncTask inner classes and registered as textures.
 */
package konoha.ninja.storm.run.leaderboard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.badlogic.gdx.utils.Array;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.ninja.game.fw.activity.GSActivity;
import com.ninja.game.fw.utils.GameLog;
import com.ninja.game.fw.util.TextureLoader;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.andengine.util.call.Callback;

import konoha.ninja.storm.run.store.GameData;

/**
 * Utility class for Google Play Game Service leaderboard
 * <p/>
 * Singleton Pattern
 */
public class LeaderboardManager implements GSActivity.SignInListener {

	public final static int TIME_SPAN_DAILY = 0;
	public final static int TIME_SPAN_WEEKLY = 1;
	public final static int TIME_SPAN_ALL_TIME = 2;
	public final static int COLLECTION_SOCIAL = 3;

	private static LeaderboardManager instance;

	GSActivity activity;

	private ScoreEntry playerScore;
	private ScoreListener listener;
	/**
	 * Cleared whenever a load, sign-in, sign-out or score submit begins; isSignInReady reports it.
	 */
	boolean scoresReady;
	/**
	 * When true, the next isSignInReady call starts a fresh loadLeaderboards and clears the flag.
	 */
	boolean reloadPending;

	Callback<Integer> onResult;
	private Callback<Integer> onImagesLoaded;
	Array<ScoreEntry> localScores;
	Array<ScoreEntry> friendScores;

	Array<ImageRequest> avatarsToLoad = new Array<ImageRequest>();
	Array<ImageRequest> iconsToLoad = new Array<ImageRequest>();

	ScoreEntry friendScore;

	ScoreEntry worldScore;

	// listeners
	private GSActivity.ScoresListener dailyListener;
	private GSActivity.ScoresListener allTimeListener;
	private GSActivity.ScoresListener weeklyListener;
	GSActivity.SubmitListener playerScoreListener;
	private GSActivity.ScoresListener friendsListener;
	private GSActivity.SubmitListener submitListener;

	private LeaderboardManager(GSActivity activity) {
		this.activity = activity;
		// Registers for sign-in results first, then builds the listeners; loadLeaderboards hands
		// those listeners to GSActivity, so they must exist before it runs.
		this.activity.setSignInListener(this);

		// create all listeners here
		this.createListeners();

		if (isSignedIn()) {
			loadLeaderboards();
		}
	}

	public static void init(GSActivity activity) {
		instance = new LeaderboardManager(activity);
	}

	public static LeaderboardManager getInstance() {
		return instance;
	}

	public void setScoreScene(ScoreListener listener) {
		this.listener = listener;
	}

	public boolean isSignedIn() {
		return activity.getGameHelper().isSignedIn();
	}

	/**
	 * Stores the callbacks used later by onSignInSuccess, onSignInFailed and the download tasks,
	 * then starts the user-initiated sign-in.
	 */
	public void signIn(Callback<Integer> onResult, Callback<Integer> onImagesLoaded) {
		scoresReady = false;
		reloadPending = false;
		this.onResult = onResult;
		this.onImagesLoaded = onImagesLoaded;
		this.activity.getGameHelper().beginUserInitiatedSignIn();
	}

	public void signOut() {
		scoresReady = false;
		this.activity.getGameHelper().signOut();
	}

	public Array<ScoreEntry> getFriendRanking() {
		return localScores;
	}

	public Array<ScoreEntry> getFriendScores() {
		return friendScores;
	}

	/**
	 * Has a side effect: while signed in, it may start a reload before answering.
	 */
	public boolean isSignInReady() {
		if (!isSignedIn())
			return false;
		reloadIfPending();

		return scoresReady;
	}

	public void setOnResult(Callback<Integer> onResult) {
		this.onResult = onResult;
	}

	public void setOnImagesLoaded(Callback<Integer> onImagesLoaded) {
		this.onImagesLoaded = onImagesLoaded;
	}

	public ScoreEntry getPlayerScore() {
		return playerScore;
	}

	public ScoreEntry getFriendScore() {
		return friendScore;
	}

	public ScoreEntry getWorldScore() {
		return worldScore;
	}

	@Override
	public void onSignInSuccess() {

		// transfer store coins to Google Play
		int storeCoin = GameSaveData.getInstance().getPendingCoins();
		// Coins held as pending in the save data are moved to the wallet once and then cleared, so
		// a second sign-in does not add them again.
		if (storeCoin > 0) {
			GameData.getInstance().getCoinWallet().addCoins(storeCoin);
			GameSaveData.getInstance().clearPendingCoins();
		}

		if (onResult != null) {
			// 0 tells the caller sign-in succeeded; onSignInFailed passes 1.
			onResult.onCallback(0);
		}
		loadLeaderboards();
	}

	@Override
	public void onSignInFailed() {
		if (onResult != null) {
			onResult.onCallback(1);
		}
	}

	public void loadLeaderboards() {
		if (!isSignedIn())
			return;
		scoresReady = false;

		// Each of the four requests gets a different callback from createListeners; weeklyListener
		// receives the loadPlayerScore request.
		activity.loadTopScores("LEADERBOARD_ID_PLACEHOLDER", 2, 1, 10, dailyListener);
		activity.loadPlayerScore("LEADERBOARD_ID_PLACEHOLDER", 2, 1, weeklyListener);
		activity.loadTopScores("LEADERBOARD_ID_PLACEHOLDER", 2, 0, 2, allTimeListener);
		activity.loadTopScores("LEADERBOARD_ID_PLACEHOLDER", 0, 0, 2, friendsListener);
	}

	public void reloadIfPending() {
		if (reloadPending) {
			reloadPending = false;
			loadLeaderboards();
		}
	}

	public void submitScore(long score) {
		scoresReady = false;
		// The result goes to submitListener; scoresReady stays false until something sets it
		// again.
		this.activity.submitScore("LEADERBOARD_ID_PLACEHOLDER", score, submitListener);
	}

	/**
	 * Fills the shared playerScore entry, created on first use, from the player's leaderboard
	 * entry and rank, then merges it into localScores.
	 */
	void updateScore(LeaderboardScore score, long rank) {
		if (score == null)
			return;

		if (playerScore == null)
			playerScore = ScoreEntry.createEmpty();

		playerScore.update(
				score.getScoreHolder().getDisplayName(),
				score.getScoreHolder().getPlayerId(),
				score.getRawScore(), rank,
				true);

		if (GameData.getInstance() != null) {
			long countInData = GameData.getInstance().getCoinWallet().getBestScore();
			// Reconciles the local best with the leaderboard. If the leaderboard is higher, the
			// wallet adopts it and the score listener is told. If the wallet is higher, it is
			// resubmitted: wallet 1200 against leaderboard 900 calls submitScore(1200). Equal
			// values change nothing.
			if (countInData != playerScore.getCount()) {
				if (countInData < playerScore.getCount()) {
					GameData.getInstance().getCoinWallet().setBestScore(playerScore.getCount());
					if (listener != null)
						listener.onChanged();
				} else {
					getInstance().submitScore(countInData);
				}
			}
		}

		// The identity check adds playerScore only once; localScores must already be non-null
		// here.
		if (!localScores.contains(playerScore, true))
			localScores.add(playerScore);

		// Sorts by ascending rank.
		localScores.sort(new ScoreComparator(this));
	}

	public void unlockAchievement(String achievementId) {
		activity.unlockAchievement(achievementId);
	}

	public void showAchievements() {
		activity.showAchievements();
	}

	private void createListeners() {
		dailyListener = new RankedScoresCallback(this);
		weeklyListener = new AllScoresCallback(this);
		allTimeListener = new TopScoreCallback(this);
		playerScoreListener = new PlayerScoreCallback(this);
		friendsListener = new SecondTopScoreCallback(this);
		submitListener = new ScoreSubmitCallback(this);
	}

	public interface ScoreListener {
		void onChanged();
	}

	/**
	 * Runs on a background thread over avatarsToLoad. Each URL is fetched, decoded at full size
	 * (inSampleSize 1) and registered as a texture under the request's name. A failing request is
	 * logged or skipped without stopping the rest. onImagesLoaded then gets 0 from that background
	 * thread, even if some images failed.
	 */
	public class AvatarDownloadTask extends AsyncTask {

		/**
		 * Download bitmaps and register them as textures
		 */
		@Override
		protected Object doInBackground(Object... params) {
			InputStream in;
			HttpURLConnection con;
			Bitmap image;
			for (ImageRequest request : avatarsToLoad) {
				try {
					con = (HttpURLConnection) new URL(request.url).openConnection();
					con.connect();
					in = con.getInputStream();
					if (in == null) {
						con.disconnect();
						continue;
					}

					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 1;
					image = null;
					try {
						image = BitmapFactory.decodeStream(in, null, options);
					} catch (Exception e) {
					}

					in.close();

					if (image == null) {
						con.disconnect();
						continue;
					}

					TextureLoader.registerBitmap(activity, image, request.name, true);
				} catch (Exception e) {
					GameLog.error(e);
				}
			}
			if (onImagesLoaded != null) {
				onImagesLoaded.onCallback(0);
			}

			return null;
		}
	}

	/**
	 * Same download steps as AvatarDownloadTask but over iconsToLoad; it reports to the same
	 * onImagesLoaded callback.
	 */
	public class IconDownloadTask extends AsyncTask {

		/**
		 * Download bitmaps and register them as textures
		 */
		@Override
		protected Object doInBackground(Object... params) {
			InputStream in;
			HttpURLConnection con;
			Bitmap image;
			for (ImageRequest request : iconsToLoad) {
				try {
					con = (HttpURLConnection) new URL(request.url).openConnection();
					con.connect();
					in = con.getInputStream();
					if (in == null) {
						con.disconnect();
						continue;
					}

					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 1;
					image = null;
					try {
						image = BitmapFactory.decodeStream(in, null, options);
					} catch (Exception e) {
					}

					in.close();

					if (image == null) {
						con.disconnect();
						continue;
					}

					TextureLoader.registerBitmap(activity, image, request.name, true);
				} catch (Exception e) {
					GameLog.error(e);
				}
			}
			if (onImagesLoaded != null) {
				onImagesLoaded.onCallback(0);
			}

			return null;
		}
	}

	/**
	 * One queued download: the texture name to register under, the URL to fetch and the entry's
	 * rank.
	 */
	public class ImageRequest {
		public int rank;
		public String name, url;

		public ImageRequest (int rank, String name, String url) {
			this.name = name;
			this.rank = rank;
			this.url = url;
		}
	}
}
