// Stand-in for AndEngine (org.andengine): IAnimationData, the frames, durations and loop count of a sprite animation.
package org.andengine.entity.sprite;

public interface IAnimationData {
	public static final int LOOP_CONTINUOUS = -1;

	long[] getFrameDurations();

	int getLoopCount();

	int[] getFrames();

	int getFrameCount();

	int getFirstFrameIndex();

	long getAnimationDuration();

	int calculateCurrentFrameIndex(final long pAnimationProgress);
}
