/*
 * Plays clips of an AnimationData as a SpriteLayer of piece sprites. play builds a Track, shows
 * its first frame and reports it; onManagedUpdate then grows the track's time scaled by fps
 * against the data's fps and steps frame by frame, reporting each new frame and event to the
 * listener. Because a listener may start another clip from a callback, every step checks that the
 * track is still the current one and stops advancing the old one when it is not. setAnimation and
 * applyAnimation show frames without touching the track.
 */
package com.ninja.game.fw.anim;

import com.ninja.game.fw.entity.SpriteLayer;

/**
 * Plays an animation (see AnimationData) made of named pieces: one child sprite per piece, shown
 * or hidden frame by frame as the current clip plays.
 */
public class SkeletonSprite extends SpriteLayer {

	public interface AnimListener {
		/** The clip was started at startFrame. */
		default void onAnimStart(SkeletonSprite sprite, int startFrame) {
		}

		/** A clip that does not loop reached its end. */
		void onAnimEnd(SkeletonSprite sprite);

		/** The clip reached a frame that reports an event. */
		default void onFrameEvent(SkeletonSprite sprite, int frame, int event) {
		}

		/** The clip reached a new frame; loops is how often it has wrapped round so far. */
		default void onFrameStep(SkeletonSprite sprite, int frame, int loops) {
		}
	}

	/**
	 * The clip being played and how far it is.
	 */
	public static class Track {
		public final AnimClip animation;
		AnimListener listener;
		/** Clip time in seconds at the animation's own fps. */
		float time;
		int frame;
		int loops;
		boolean playing = true;
		/** Whether it wraps round at its end (as the clip says, unless the player sets it). */
		public boolean loop;

		Track(AnimClip animation) {
			this.animation = animation;
			loop = animation.loop;
		}
	}

	private SkeletonTexture texture;
	protected AnimationData data;
	protected int fps;
	protected Track track;

	public SkeletonSprite(SkeletonTexture texture) {
		this.texture = texture;
	}

	/**
	 * Reads the animation from its JSON text (see setData).
	 */
	public void load(String json, SkeletonTexture texture) {
		setData(AnimationData.parse(json), texture);
	}

	/**
	 * Takes the animation and makes its pieces, with their images from texture (null: the
	 * texture given before). Nothing plays until a clip is chosen.
	 */
	public void setData(AnimationData data, SkeletonTexture texture) {
		if (texture != null)
			this.texture = texture;
		this.data = data;
		fps = data.fps;
		// New data drops any clip in progress; isPlaying is false until a clip is chosen again.
		track = null;
		removePieces();
		addPieces(data, this.texture);
	}

	public SkeletonTexture getSprite() {
		return texture;
	}

	public int getDefaultFps() {
		return data.fps;
	}

	/**
	 * Playback speed in frames per second (the default is the animation's fps).
	 */
	public void setFps(int fps) {
		this.fps = fps;
	}

	public void play(String name) {
		play(name, -1, null);
	}

	/**
	 * Plays the clip from startFrame (negative: from its start).
	 */
	public void play(String name, int startFrame) {
		play(name, startFrame, null);
	}

	public Track play(String name, int startFrame, AnimListener listener) {
		// An unknown name gives a null clip, and the Track constructor then throws
		// NullPointerException reading its loop flag.
		Track started = new Track(data.getClip(name));
		started.listener = listener;
		// A negative start becomes 0; there is no check against the clip's length here.
		started.frame = Math.max(startFrame, 0);
		// Time is set to match the frame: frame 6 at 12 fps gives 0.5 s, so updates count on from
		// there.
		started.time = started.frame / (float) data.fps;
		track = started;
		show(started.animation, started.frame);
		if (listener != null)
			listener.onAnimStart(this, started.frame);
		// If onAnimStart started another clip, this one's first frame is not reported.
		if (track == started)
			reached(started);
		return started;
	}

	/**
	 * Shows frame of the named clip without changing what is playing.
	 */
	public void setAnimation(String name, int frame) {
		show(data.getClip(name), frame);
	}

	/**
	 * Shows this animation's clip of the same name as clip at the given clip time (used to keep
	 * a layer in step with another one playing clip).
	 */
	public void applyAnimation(AnimClip clip, float time) {
		AnimClip own = data.getClip(clip.name);
		if (own == null)
			return;
		// At 12 fps, time 1.25 s gives frame 15; a looping clip of 10 keys wraps it to 5, a
		// non-looping one clamps it to 9.
		int frame = (int) (time * data.fps);
		if (own.loop)
			frame %= own.keys.length;
		else
			frame = Math.min(frame, own.keys.length - 1);
		show(own, frame);
	}

	public Track getCurrentTrack() {
		return track;
	}

	public float getTrackTime() {
		return track == null ? 0 : track.time;
	}

	public AnimClip getCurrentClip() {
		return track == null ? null : track.animation;
	}

	public int getCurrentFrame() {
		return track == null ? 0 : track.frame;
	}

	public boolean isPlaying() {
		return track != null && track.playing;
	}

	@Override
	protected void onManagedUpdate(float secondsElapsed) {
		super.onManagedUpdate(secondsElapsed);
		// Kept in a local so a clip started from a listener callback can be detected by comparing
		// it with track.
		Track current = track;
		if (current == null || !current.playing)
			return;
		int count = current.animation.keys.length;
		float duration = count / (float) data.fps;
		// Time grows by elapsed * fps / data.fps: at fps 24 on 12 fps data, 0.1 s of game time
		// adds 0.2 s of clip time.
		current.time += secondsElapsed * fps / data.fps;
		// The frames passed since the last one shown: time 0.26 s at 12 fps is frame 3, so from
		// frame 1 this gives 2 steps; zero or less steps nothing.
		int steps = (int) (current.time * data.fps) - current.frame;
		for (int i = 0; i < steps; i++) {
			int next = current.frame + 1;
			// At the end a non-looping clip stops on its last frame with time clamped to the
			// clip's length; a looping one wraps to 0 and counts a loop. At 10 fps with 10 keys (1
			// s), time 1.05 s becomes 0.05 s.
			if (next == count) {
				if (!current.loop) {
					current.time = duration;
					current.playing = false;
					if (current.listener != null)
						current.listener.onAnimEnd(this);
					return;
				}
				next = 0;
				current.loops++;
				current.time -= duration;
			}
			current.frame = next;
			show(current.animation, next);
			reached(current);
			// A callback started another clip, so this one stops advancing.
			if (track != current)
				return;
		}
		// The shown frame may have been changed by setAnimation
		show(current.animation, current.frame);
	}

	private void reached(Track current) {
		// Without a listener nothing is reported, but frames still advance.
		if (current.listener == null)
			return;
		current.listener.onFrameStep(this, current.frame, current.loops);
		// The event is skipped if onFrameStep switched to another clip.
		int event = current.animation.events[current.frame];
		if (event != 0 && track == current)
			current.listener.onFrameEvent(this, current.frame, event);
	}
}
