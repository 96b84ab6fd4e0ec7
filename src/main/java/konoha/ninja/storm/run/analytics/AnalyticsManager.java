/*
 * A process-wide singleton, built by init from the running activity and cleared by release, that
 * takes part in the ServiceHelper activity-result chain.
 */
package konoha.ninja.storm.run.analytics;

import android.content.Intent;

import com.ninja.game.fw.ServiceHelper;

import konoha.ninja.storm.run.PandaRun;
import konoha.ninja.storm.run.PandaRunApp;

/**
 * The game's services as the activity hands them out: the app's global analytics tracker. It
 * starts no activity of its own, so it takes no activity result.
 * <p/>
 * Singleton Pattern
 */
public class AnalyticsManager implements ServiceHelper {

	private static AnalyticsManager instance;

	private AnalyticsManager(PandaRun activity) {
		((PandaRunApp) activity.getApplication()).getTracker(PandaRunApp.TrackerType.GLOBAL_TRACKER);
	}

	public static void init(PandaRun activity) {
		// A second init replaces the current instance without releasing it.
		instance = new AnalyticsManager(activity);
	}

	/** @return the services, or null before init and after release */
	public static AnalyticsManager getInstance() {
		return instance;
	}

	/**
	 * @return true when the result was for these services (it is then handled); never, as they
	 *         start no activity
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	/** getInstance is null until the next init. */
	public void release() {
		// Only the current instance clears the static field, so releasing an older instance after
		// a newer init leaves the newer one in place.
		if (instance == this)
			instance = null;
	}
}
