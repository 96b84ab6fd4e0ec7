/*
 * Plain data for one clip, filled by AnimationData.parse. keys and events are parallel by frame:
 * parse makes events exactly as long as keys, so events[k] exists for every frame k.
 */
package com.ninja.game.fw.anim;

/**
 * One named clip of an animation: its keys (frames), each the pieces shown, whether it loops,
 * and the event ids its keys report.
 */
public class AnimClip {

	public final String name;
	/** keys[k] = indexes into AnimationData.frameNames of the pieces shown in frame k. */
	public final int[][] keys;
	/**
	 * Read by SkeletonSprite.Track as its default loop setting.
	 */
	public final boolean loop;
	/** events[k] = the event id reported when frame k is reached; 0 = none. */
	public final int[] events;

	public AnimClip(String name, int[][] keys, boolean loop, int[] events) {
		this.name = name;
		this.keys = keys;
		this.loop = loop;
		this.events = events;
	}
}
