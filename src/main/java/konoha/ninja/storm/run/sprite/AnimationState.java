/*
 * Turns the callbacks of one SkeletonSprite play into the four AnimationListener calls, each
 * tagged with the fixed track index. onAnimStart resets the pass count and the ended flag, so one
 * instance can be used again for a later play. onFrameStep and onAnimEnd both raise the count, and
 * end() guards onEnd so that it fires at most once per start.
 */
package konoha.ninja.storm.run.sprite;

import com.ninja.game.fw.anim.SkeletonSprite;

/**
 * The state of one clip played on a track of an animated sprite, as its AnimationListener sees
 * it: started, events of its frames, each completed pass (with the passes so far) and its end.
 * It follows the clip as the framework's SkeletonSprite reports it (pass it as the AnimListener
 * of SkeletonSprite.play); the sprite calls {@link #end()} when it replaces the clip by another.
 */
public class AnimationState implements SkeletonSprite.AnimListener {

	public interface AnimationListener {
		/** The clip started on the track. */
		void onStart(AnimationState state, int trackIndex);

		/** The clip reached a frame that reports the event. */
		void onEvent(AnimationState state, int trackIndex, int event);

		/** The clip completed a pass; loopCount is the number of passes so far. */
		void onComplete(AnimationState state, int trackIndex, int loopCount);

		/** The clip ended: it stopped at its end, or another one replaced it. */
		void onEnd(AnimationState state);
	}

	/**
	 * Passed back unchanged in every listener call except onEnd.
	 */
	private final int trackIndex;
	private final AnimationListener listener;
	/**
	 * Passes counted since the last start. onFrameStep only ever raises it, so a repeated or lower
	 * loops value reports nothing.
	 */
	private int loopCount;
	private boolean ended;

	public AnimationState(int trackIndex, AnimationListener listener) {
		this.trackIndex = trackIndex;
		this.listener = listener;
	}

	/**
	 * @return the name of the image of an animation piece: the frame name without its "#n" copy
	 *         mark (e.g. "s6_10#1" gives "s6_10")
	 */
	public static String getBaseName(String frameName) {
		// Only the first '#' counts: "a#1#2" gives "a". A name without '#' comes back as it is.
		int mark = frameName.indexOf('#');
		return mark < 0 ? frameName : frameName.substring(0, mark);
	}

	/** Ends the clip (once), e.g. when the sprite plays another one on the track. */
	public void end() {
		if (!ended) {
			ended = true;
			listener.onEnd(this);
		}
	}

	@Override
	public void onAnimStart(SkeletonSprite sprite, int startFrame) {
		loopCount = 0;
		ended = false;
		listener.onStart(this, trackIndex);
	}

	@Override
	public void onAnimEnd(SkeletonSprite sprite) {
		// The final pass is counted here, and end() runs after it, so a clip that stops reports
		// onComplete before onEnd.
		loopCount++;
		listener.onComplete(this, trackIndex, loopCount);
		end();
	}

	@Override
	public void onFrameEvent(SkeletonSprite sprite, int frame, int event) {
		listener.onEvent(this, trackIndex, event);
	}

	@Override
	public void onFrameStep(SkeletonSprite sprite, int frame, int loops) {
		// Example: with loopCount 1 and loops 3, one onComplete is reported, carrying 3. The
		// passes skipped in between are not reported one by one.
		if (loops > loopCount) {
			loopCount = loops;
			listener.onComplete(this, trackIndex, loopCount);
		}
	}
}
