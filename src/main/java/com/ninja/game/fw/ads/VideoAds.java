/*
 * Static rewarded-video front whose only state is the reward callback; init, onPause and onResume
 * do nothing, and readiness is a fixed answer. A show request reports its end to the listener at
 * once.
 */
package com.ninja.game.fw.ads;

import android.app.Activity;

import konoha.ninja.storm.run.leaderboard.LifecycleListener;

import org.andengine.util.call.Callback;

/**
 * The main rewarded-video source (the backup one, {@link RewardedVideo}, works the same way). No
 * video network is bundled with the game, so no video ever loads: {@link #isReady()} is false and
 * a show request ends at once without a video.
 * A watched video pays through the reward callback; only {@link #completeVideo()} (for tests;
 * nothing in the game calls it) plays that part.
 */
public class VideoAds {

	/**
	 * Static, so RewardedVideo shares this one field: setting the callback through either class
	 * sets it for both.
	 */
	private static Callback<Void> rewardCallback;

	/** Nothing to set up: no video network is bundled. */
	public static void init(Activity pActivity) {
	}

	public static void setRewardCallback(Callback<Void> callback) {
		rewardCallback = callback;
	}

	public static void onPause() {
	}

	public static void onResume() {
	}

	public static boolean isReady() {
		return false;
	}

	/** Plays a video for the listener; with no video loaded it stops at once. */
	public static void show(LifecycleListener listener) {
		if (listener != null) {
			// onStop comes before show returns, so the caller's wait for the video ends at once; a
			// null listener gets nothing.
			listener.onStop();
		}
	}

	/**
	 * Test hook: a video has been watched to the end, so its reward is paid through the reward
	 * callback. Returns false when no callback is set.
	 */
	public static boolean completeVideo() {
		if (rewardCallback == null) return false;
		// The Void callback is given null as its value.
		rewardCallback.onCallback(null);
		return true;
	}
}
