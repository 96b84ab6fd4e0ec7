/*
 * Thin static front forwarding readiness and show requests to VideoAds, the main video source.
 */
package com.ninja.game.fw.ads;

import konoha.ninja.storm.run.leaderboard.LifecycleListener;

/**
 * Rewarded videos from the main source, {@link VideoAds}.
 */
public class AdManager {

	public static boolean isReady() {
		return VideoAds.isReady();
	}

	public static void show(LifecycleListener listener) {
		VideoAds.show(listener);
	}
}
