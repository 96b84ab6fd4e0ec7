/*
 * Gives the same answer as BackupAdManager.isReady, from RewardedVideo.
 */
package com.ninja.game.fw.ads;

/**
 * Whether the backup source, {@link RewardedVideo}, has a video to offer.
 */
public class VideoAdManager {

	public static boolean isReady() {
		return RewardedVideo.isReady();
	}
}
