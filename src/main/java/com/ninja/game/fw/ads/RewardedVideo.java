package com.ninja.game.fw.ads;

/**
 * The backup rewarded-video source. It works as {@link VideoAds} does (no video ever loads) and
 * shares its reward callback, which the game sets to the same one for both.
 */
public class RewardedVideo extends VideoAds {
}
