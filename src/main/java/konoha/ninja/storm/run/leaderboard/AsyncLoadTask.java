/*
 * An Android AsyncTask that reads the ad flag on a worker thread and delivers it on the UI thread.
 */
package konoha.ninja.storm.run.leaderboard;

import android.os.AsyncTask;

import org.andengine.util.call.Callback;

/**
 * The load that continues in the background once the resources are loaded: it reads from the
 * config whether ads are shown (not for an ad-free player) and hands the answer, a Boolean, to
 * the callback on the UI thread. The argument (a load id) is not read.
 */
public class AsyncLoadTask extends AsyncTask<Integer, Void, Boolean> {

	private final Callback<Boolean> callback;

	public AsyncLoadTask(Callback<Boolean> callback) {
		this.callback = callback;
	}

	@Override
	protected Boolean doInBackground(Integer... params) {
		ConfigManager config = ConfigManager.getInstance();
		// With no ConfigManager instance yet, the answer is false, so no ads are shown.
		return config != null && !config.isAdFree();
	}

	@Override
	protected void onPostExecute(Boolean adsEnabled) {
		// Runs on the UI thread, so the callback may touch the UI.
		callback.onCallback(adsEnabled);
	}
}
