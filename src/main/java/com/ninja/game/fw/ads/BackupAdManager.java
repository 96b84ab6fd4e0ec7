/*
 * Thin static front forwarding to RewardedVideo, whose static methods are those inherited from
 * VideoAds.
 */
package com.ninja.game.fw.ads;

import konoha.ninja.storm.run.leaderboard.LifecycleListener;

/**
 * Rewarded videos from the backup source, {@link RewardedVideo}, used when the main one has none.
 */
public class BackupAdManager {

	public static boolean isReady() {
		return RewardedVideo.isReady();
	}

	public static void show(LifecycleListener listener) {
		RewardedVideo.show(listener);
	}
}
