/*
 * Keeps one config per game activity. getInstance rebuilds it whenever the running activity
 * changes: it reads the stored day and active flag and runs the load callback. update marks the
 * time as synced, then compares the current day number (device clock divided by a day in
 * milliseconds) with the stored one, and raises the active flag on a new day. pause writes that
 * day state back only when it changed. resume calls update again while the current instance has
 * had none. Every time-state query reads the same synced flag, which each new instance starts as
 * false.
 */
package konoha.ninja.storm.run.leaderboard;

import android.content.Context;
import android.content.SharedPreferences;

import com.ninja.game.fw.activity.GSActivity;
import com.ninja.game.fw.activity.RGame;

import org.andengine.util.call.Callback;

/**
 * The game's config and the server time. The time the game can trust comes from an update
 * ({@link #update()}): the device clock. Until an update has given the time to the running game
 * activity, the time counts as invalid, dirty and locked, so the daily challenge and the timed costumes wait for it.
 * <p/>
 * The callback set with {@link #setCallback(Callback)} runs (with null) after every load of the
 * config: once when the stored config is read, and again after every completed update.
 * <p/>
 * Singleton Pattern
 */
public class ConfigManager {

	private static final String PREFS_NAME = "pandaRunConfig";
	private static final String KEY_ACTIVE = "active";
	private static final String KEY_DAY = "day";

	/**
	 * Milliseconds in one day. Dividing epoch milliseconds by it gives a day number that changes
	 * at each UTC midnight, e.g. 1,000,000,000,000 ms / 86,400,000 = day 11574.
	 */
	private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

	/**
	 * Replaced when RGame.getContext returns another activity, so at any time this state belongs
	 * to one activity only.
	 */
	private static ConfigManager instance;
	/**
	 * Static, so the callback outlives each rebuilt instance and also runs for the next activity's
	 * config.
	 */
	private static Callback<Void> callback;

	/** The activity the config was read for */
	private final Context owner;
	private final SharedPreferences prefs;

	/** The server time has been given by an update (to this activity's config) */
	private boolean synced;

	/** Set when an update finds a new day; cleared once the daily challenge was seen */
	private boolean active;
	/** The day (of the server time) the last update found */
	private long day;
	/**
	 * Set when active or day changed since the last save; pause writes to storage only while this
	 * is true.
	 */
	private boolean dirty;

	/**
	 * The values of the config: those of the built-in config (version 0).
	 */
	private int version;
	private boolean adFree;
	private boolean disabled;

	private ConfigManager(Context context) {
		owner = context;
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		active = prefs.getBoolean(KEY_ACTIVE, false);
		// The default -1 never equals a day number taken from a clock after the epoch, so the
		// first update on a fresh install always counts as a new day.
		day = prefs.getLong(KEY_DAY, -1);
	}

	/**
	 * @return the config of the running game activity, read from storage on its first use; null
	 *         while the game has no activity
	 */
	public static ConfigManager getInstance() {
		GSActivity game = RGame.getContext();
		// Identity check. A new activity object gets a fresh instance with synced false, so the
		// time counts as invalid again until update runs for that activity.
		if (game != null && (instance == null || instance.owner != game)) {
			instance = new ConfigManager(game);
			// The callback runs on every rebuild, before any update has synced the time.
			instance.onLoaded();
		}
		return instance;
	}

	/** Sets what runs after every load of the config. */
	public static void setCallback(Callback<Void> pCallback) {
		callback = pCallback;
	}

	/** The game goes to the background: unsaved changes are saved. */
	public static void pause() {
		if (instance != null && instance.isDirty())
			instance.save();
	}

	/** The game comes back: an update that is still needed (e.g. one that failed) is made. */
	public static void resume() {
		// needsUpdate is true only until the first update of this instance, so resume after a
		// successful update does nothing.
		if (instance != null && instance.needsUpdate())
			instance.update();
	}

	/** @return true while there is no server time */
	public boolean needsUpdate() {
		return !synced;
	}

	/**
	 * Gets the server time from the device clock. The callback runs when it is done.
	 */
	public void update() {
		// Set before the callback runs, so listeners already see a valid time.
		synced = true;
		long today = getServerTime() / DAY_MILLIS;
		// Example: stored day 11574, and the clock is now in day 11575, so active and dirty turn
		// true. On the same day nothing changes, but the callback still runs below.
		if (today != day) {
			day = today;
			active = true;
			dirty = true;
		}
		onLoaded();
	}

	private void onLoaded() {
		if (callback != null)
			callback.onCallback(null);
	}

	public int getVersion() {
		return version;
	}

	public boolean isDirty() {
		return dirty;
	}

	public void save() {
		// commit writes synchronously. dirty is cleared only after the write.
		prefs.edit().putBoolean(KEY_ACTIVE, active).putLong(KEY_DAY, day).commit();
		dirty = false;
	}

	/** @return true when a new day has begun since the daily challenge was last seen */
	public boolean isActive() {
		return active;
	}

	public void deactivate() {
		active = false;
		// Marks the change so the next pause stores the cleared flag.
		dirty = true;
	}

	public boolean isAdFree() {
		return adFree;
	}

	/** @return true when rewarded videos are turned off */
	public boolean isDisabled() {
		return disabled;
	}

	/** @return the id of the current period of the daily video allowance (the server day) */
	public String getVideoId() {
		// Uses the same day number as update, so the video period turns over at the same UTC
		// midnight.
		return String.valueOf(getServerTime() / DAY_MILLIS);
	}

	/** @return the device clock, in milliseconds */
	public long getCurrentTime() {
		return System.currentTimeMillis();
	}

	/** @return the server time (the device clock), in milliseconds */
	public long getServerTime() {
		return System.currentTimeMillis();
	}

	/** @return true while no update has given the server time */
	public boolean isTimeDirty() {
		return !synced;
	}

	/** @return true while the server time is not known */
	public boolean isTimeLocked() {
		return !synced;
	}

	/** @return true while no update has given the server time */
	public boolean isTimeInvalid() {
		return !synced;
	}
}
