// Stand-in for AndEngine (org.andengine): AnimationData, frame durations (ms) with the frame end times.
package org.andengine.entity.sprite;

import java.util.Arrays;

public class AnimationData implements IAnimationData {
	private long[] mFrameDurations;
	private int mFrameCount;
	private int[] mFrames;
	private int mFirstFrameIndex;
	private int mLoopCount;
	private long[] mFrameEndsInNanoseconds;
	private long mAnimationDuration;

	public AnimationData() {
	}

	public AnimationData(final long[] pFrameDurations, final int pFirstFrameIndex, final int[] pFrames, final int pLoopCount) {
		this.set(pFrameDurations, pFrameDurations.length, pFrames, pFirstFrameIndex, pLoopCount);
	}

	public void set(final long pFrameDurationEach, final int pFrameCount, final boolean pLoop) {
		this.set(pFrameDurationEach, pFrameCount, pLoop ? IAnimationData.LOOP_CONTINUOUS : 0);
	}

	public void set(final long pFrameDurationEach, final int pFrameCount, final int pLoopCount) {
		final long[] frameDurations = new long[pFrameCount];
		Arrays.fill(frameDurations, pFrameDurationEach);
		this.set(frameDurations, pFrameCount, null, 0, pLoopCount);
	}

	public void set(final long[] pFrameDurations, final int pFrameCount, final int[] pFrames, final int pFirstFrameIndex, final int pLoopCount) {
		this.mFrameDurations = pFrameDurations;
		this.mFrameCount = pFrameCount;
		this.mFrames = pFrames;
		this.mFirstFrameIndex = pFirstFrameIndex;
		this.mLoopCount = pLoopCount;
		this.mFrameEndsInNanoseconds = new long[pFrameCount];
		long end = 0;
		for(int i = 0; i < pFrameCount; i++) {
			end += pFrameDurations[i] * 1000000L;
			this.mFrameEndsInNanoseconds[i] = end;
		}
		this.mAnimationDuration = end;
	}

	@Override
	public long[] getFrameDurations() {
		return this.mFrameDurations;
	}

	@Override
	public int getLoopCount() {
		return this.mLoopCount;
	}

	@Override
	public int[] getFrames() {
		return this.mFrames;
	}

	@Override
	public int getFrameCount() {
		return this.mFrameCount;
	}

	@Override
	public int getFirstFrameIndex() {
		return this.mFirstFrameIndex;
	}

	@Override
	public long getAnimationDuration() {
		return this.mAnimationDuration;
	}

	@Override
	public int calculateCurrentFrameIndex(final long pAnimationProgress) {
		for(int i = 0; i < this.mFrameCount; i++) {
			if(this.mFrameEndsInNanoseconds[i] > pAnimationProgress) {
				return i;
			}
		}
		return this.mFrameCount - 1;
	}
}
