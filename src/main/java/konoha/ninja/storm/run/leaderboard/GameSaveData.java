/*
 * Holds the game's save data for one activity. The constructor reads every key from
 * SharedPreferences into fields, and save writes all of them back in one commit. Most setters save
 * at once. The daily-challenge setters only change memory and reach storage with the next save.
 * The daily video count is tied to ConfigManager's video id, so it starts again at 0 on a new day.
 * The prompt state is worked out from the rounds played and the liked and rated flags.
 */
package konoha.ninja.storm.run.leaderboard;

import android.content.Context;
import android.content.SharedPreferences;

import com.ninja.game.fw.activity.GSActivity;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.core.GameRef;
import com.ninja.game.fw.sound.SoundPlayer;
import com.ninja.game.fw.util.ViewUtils;

import konoha.ninja.storm.run.PandaRun;

/**
 * The game's own save data besides the shop (GameData): settings, the daily challenge, the
 * achievements, the sign-in reward, the daily videos and the like/rate prompts. It is kept in
 * memory and written to SharedPreferences by {@link #save()} (the activity saves it whenever it
 * goes to the background).
 * <p/>
 * Singleton Pattern
 */
public class GameSaveData implements GameRef {

	private static final String PREFS_NAME = "pandaRunSaveData";

	private static final String KEY_VERSION = "version";
	private static final String KEY_HD = "hd";
	private static final String KEY_AUTO_SIGN_IN = "autoSignIn";
	private static final String KEY_LIKED = "liked";
	private static final String KEY_RATED = "rated";
	private static final String KEY_PLAYS = "plays";
	private static final String KEY_PENDING_COINS = "pendingCoins";
	private static final String KEY_REWARD_CLAIMED = "rewardClaimed";
	private static final String KEY_AD_KEY = "adKey";
	private static final String KEY_VIDEO_COUNT = "videoCount";
	private static final String KEY_ACHIEVEMENTS = "achievements";
	private static final String KEY_UNLOCKED = "unlocked";
	private static final String KEY_DAILY_INDEX = "dailyIndex";
	private static final String KEY_DAILY_SLOT = "dailySlot";
	private static final String KEY_DAILY_DATA = "dailyData";
	private static final String KEY_DAILY_START = "dailyStart";
	private static final String KEY_DAILY_COMPLETED = "dailyCompleted";

	/** getPromptState values */
	private static final int PROMPT_NONE = 0;
	private static final int PROMPT_LIKE = 1;
	private static final int PROMPT_FEEDBACK = 2;
	/** The like and feedback prompts come after every this many rounds */
	private static final int PROMPT_INTERVAL = 5;

	/**
	 * Rebuilt by init or getInstance whenever the activity it was read for is not the current one.
	 */
	private static GameSaveData instance;

	/** The activity the data were read for */
	private final Context owner;
	private final SharedPreferences prefs;

	/** The config version the data belong to (0: the built-in config) */
	private int version;
	/** HD graphics; a change takes effect when the game restarts */
	private boolean hd;
	private boolean autoSignIn;
	private boolean liked;
	private boolean rated;
	/** Rounds played */
	private int plays;
	/** Coins to move into the wallet once signed in */
	private int pendingCoins;
	/** The sign-in reward was claimed */
	private boolean rewardClaimed;
	/** The video period (ConfigManager.getVideoId) videoCount counts for */
	private String adKey;
	private int videoCount;
	/** Achievement progress and unlocked flags, comma-separated (AchievementTracker) */
	private String achievementValues;
	private String unlockedValues;
	private int dailyIndex;
	private int dailyQuestSlot;
	private String dailyQuestData;
	private long dailyStartTime;
	private boolean dailyCompleted;

	private GameSaveData(Context context) {
		owner = context;
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		load();
	}

	/** Reads the save data for the activity, unless it was read for it already. */
	public static void init(PandaRun activity) {
		// Uses the same identity check as getInstance, so whichever runs first for an activity
		// loads the data and the other reuses them.
		if (instance == null || instance.owner != activity)
			instance = new GameSaveData(activity);
	}

	/**
	 * @return the save data of the running game activity, read on its first use; null while the
	 *         game has no activity
	 */
	public static GameSaveData getInstance() {
		GSActivity game = RGame.getContext();
		if (game != null && (instance == null || instance.owner != game))
			instance = new GameSaveData(game);
		return instance;
	}

	private void load() {
		// Every missing key falls back to a default. adKey starts as null, so the first
		// getDailyVideoCount begins a new period. dailyQuestSlot starts at -1.
		version = prefs.getInt(KEY_VERSION, 0);
		hd = prefs.getBoolean(KEY_HD, false);
		autoSignIn = prefs.getBoolean(KEY_AUTO_SIGN_IN, false);
		liked = prefs.getBoolean(KEY_LIKED, false);
		rated = prefs.getBoolean(KEY_RATED, false);
		plays = prefs.getInt(KEY_PLAYS, 0);
		pendingCoins = prefs.getInt(KEY_PENDING_COINS, 0);
		rewardClaimed = prefs.getBoolean(KEY_REWARD_CLAIMED, false);
		adKey = prefs.getString(KEY_AD_KEY, null);
		videoCount = prefs.getInt(KEY_VIDEO_COUNT, 0);
		achievementValues = prefs.getString(KEY_ACHIEVEMENTS, null);
		unlockedValues = prefs.getString(KEY_UNLOCKED, null);
		dailyIndex = prefs.getInt(KEY_DAILY_INDEX, 0);
		dailyQuestSlot = prefs.getInt(KEY_DAILY_SLOT, -1);
		dailyQuestData = prefs.getString(KEY_DAILY_DATA, null);
		dailyStartTime = prefs.getLong(KEY_DAILY_START, 0);
		dailyCompleted = prefs.getBoolean(KEY_DAILY_COMPLETED, false);
	}

	@Override
	public void save() {
		// Every field is written each time. For SharedPreferences, putString with null removes the
		// key, so null strings read back as null.
		prefs.edit()
				.putInt(KEY_VERSION, version)
				.putBoolean(KEY_HD, hd)
				.putBoolean(KEY_AUTO_SIGN_IN, autoSignIn)
				.putBoolean(KEY_LIKED, liked)
				.putBoolean(KEY_RATED, rated)
				.putInt(KEY_PLAYS, plays)
				.putInt(KEY_PENDING_COINS, pendingCoins)
				.putBoolean(KEY_REWARD_CLAIMED, rewardClaimed)
				.putString(KEY_AD_KEY, adKey)
				.putInt(KEY_VIDEO_COUNT, videoCount)
				.putString(KEY_ACHIEVEMENTS, achievementValues)
				.putString(KEY_UNLOCKED, unlockedValues)
				.putInt(KEY_DAILY_INDEX, dailyIndex)
				.putInt(KEY_DAILY_SLOT, dailyQuestSlot)
				.putString(KEY_DAILY_DATA, dailyQuestData)
				.putLong(KEY_DAILY_START, dailyStartTime)
				.putBoolean(KEY_DAILY_COMPLETED, dailyCompleted)
				.commit();
	}

	/** Drops every saved value and saves the fresh data under the config version in use. */
	public void reset() {
		// Wipes every key. load then sets the in-memory fields to their defaults, and save writes
		// those defaults back.
		prefs.edit().clear().commit();
		load();
		ConfigManager config = ConfigManager.getInstance();
		// Without an activity there is no config, so version keeps the 0 from load.
		if (config != null)
			version = config.getVersion();
		save();
	}

	public int getVersion() {
		return version;
	}

	// settings

	/** @return the sound switch, which the sound player keeps */
	public boolean isSoundOn() {
		return SoundPlayer.isSoundOn();
	}

	public boolean isHd() {
		return hd;
	}

	/** @return the option that takes effect on restart (HD graphics) */
	public boolean getRestartOption() {
		return hd;
	}

	public void setRestartOption(boolean option) {
		hd = option;
		save();
	}

	// social

	public void setAutoSignIn(boolean pAutoSignIn) {
		autoSignIn = pAutoSignIn;
		save();
	}

	public void setLiked() {
		liked = true;
		save();
	}

	public void setRated() {
		rated = true;
		save();
	}

	/** Counts rounds played and saves. */
	public void saveState(int rounds) {
		// Example: plays 3, saveState(2) gives 5, which makes getPromptState due.
		plays += rounds;
		save();
	}

	/**
	 * @return 1 for the like prompt, 2 for the feedback prompt, 0 for none: after every
	 *         {@value #PROMPT_INTERVAL} rounds the first one not yet accepted is due
	 */
	public int getPromptState() {
		// Examples: plays 10 and not liked gives 1; plays 10, liked but not rated gives 2; plays
		// 12 gives 0; plays 0 gives 0 because of the first test.
		if (plays <= 0 || plays % PROMPT_INTERVAL != 0)
			return PROMPT_NONE;
		if (!liked)
			return PROMPT_LIKE;
		if (!rated)
			return PROMPT_FEEDBACK;
		return PROMPT_NONE;
	}

	public int getPendingCoins() {
		return pendingCoins;
	}

	public void clearPendingCoins() {
		pendingCoins = 0;
		save();
	}

	/** @return how many sign-in rewards are left to claim */
	public int getRewardCount() {
		// Always 0 or 1: there is a single sign-in reward.
		return rewardClaimed ? 0 : 1;
	}

	public void setRewardClaimed(boolean claimed) {
		rewardClaimed = claimed;
		save();
	}

	/** Nothing waits on a running purchase. */
	public void setBusy(boolean pBusy) {
	}

	// daily videos

	/** @return the video period the video count is for */
	public String getAdKey() {
		return adKey;
	}

	/** @return the videos counted in the current period; a new period starts at 0 */
	public int getDailyVideoCount() {
		ConfigManager config = ConfigManager.getInstance();
		// When the stored period differs from the current day's id, the count starts again, e.g.
		// adKey "11574" on day 11575 resets videoCount to 0. This is not saved here; it reaches
		// storage with the next save, e.g. from recordVideoView.
		if (config != null && !ViewUtils.isEqual(adKey, config.getVideoId())) {
			adKey = config.getVideoId();
			videoCount = 0;
		}
		return videoCount;
	}

	/** @return the reward level of the next video: 0 for the first one of the period */
	public int getRewardLevel() {
		// Goes through getDailyVideoCount, so a new period also resets the level to 0.
		return getDailyVideoCount();
	}

	public void recordVideoView() {
		// Counts against whatever period adKey holds. Only getDailyVideoCount moves adKey to the
		// current day, so reading that first puts the view in today's count.
		videoCount++;
		save();
	}

	// achievements

	public String getAchievementValues() {
		return achievementValues;
	}

	public void saveAchievementValues(String values) {
		// The string is stored as given; its comma format is kept by its caller.
		achievementValues = values;
		save();
	}

	public String getUnlockedValues() {
		return unlockedValues;
	}

	public void saveUnlockedValues(String values) {
		unlockedValues = values;
		save();
	}

	// daily challenge

	public int getDailyIndex() {
		return dailyIndex;
	}

	public void setDailyIndex(int index) {
		// Unlike the other setters, the daily-challenge setters do not save. Call save() for the
		// change to survive.
		dailyIndex = index;
	}

	public int getDailyQuestSlot() {
		return dailyQuestSlot;
	}

	public void setDailyQuestSlot(int slot) {
		dailyQuestSlot = slot;
	}

	public String getDailyQuestData() {
		return dailyQuestData;
	}

	public void setDailyQuestData(String data) {
		dailyQuestData = data;
	}

	public long getDailyStartTime() {
		return dailyStartTime;
	}

	public void setDailyStartTime(long time) {
		dailyStartTime = time;
	}

	public boolean isDailyCompleted() {
		return dailyCompleted;
	}

	public void setDailyCompleted(boolean completed) {
		dailyCompleted = completed;
	}
}
