// Stand-in for AndEngine (org.andengine): LoopModifier, repeats a modifier a number of times or forever.
package org.andengine.util.modifier;

public class LoopModifier<T> extends BaseModifier<T> {
	public static final int LOOP_CONTINUOUS = -1;

	private final IModifier<T> mModifier;
	private final int mLoopCount;
	private int mLoop;
	private final float mDuration;

	public LoopModifier(final IModifier<T> pModifier) {
		this(pModifier, LOOP_CONTINUOUS);
	}

	/**
	 * Unlike AndEngine's LoopModifier, this stub has no ILoopModifierListener, so nothing hears of
	 * single loops starting or finishing.
	 */
	public LoopModifier(final IModifier<T> pModifier, final int pLoopCount) {
		this.mModifier = pModifier;
		this.mLoopCount = pLoopCount;
		this.mDuration = pLoopCount == LOOP_CONTINUOUS ? Float.POSITIVE_INFINITY : pModifier.getDuration() * pLoopCount;
	}

	@Override
	public float getDuration() {
		return this.mDuration;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final T pItem) {
		if(!this.begin(pItem)) {
			return 0;
		}
		float secondsElapsedRemaining = pSecondsElapsed;
		while(!this.mFinished) {
			final float used = this.mModifier.onUpdate(secondsElapsedRemaining, pItem);
			secondsElapsedRemaining -= used;
			if(!this.mModifier.isFinished()) {
				break;
			}
			this.mLoop++;
			if(this.mLoopCount != LOOP_CONTINUOUS && this.mLoop >= this.mLoopCount) {
				this.mFinished = true;
			} else {
				this.mModifier.reset();
				if(used <= 0 || secondsElapsedRemaining <= 0) {
					/* The next loop starts with the next update (also stops a zero-length loop from spinning). */
					break;
				}
			}
		}
		final float secondsElapsedUsed = pSecondsElapsed - secondsElapsedRemaining;
		if(this.mFinished) {
			this.onModifierFinished(pItem);
		}
		return this.mFinished ? secondsElapsedUsed : pSecondsElapsed;
	}

	@Override
	public void reset() {
		this.restart();
		this.mLoop = 0;
		this.mModifier.reset();
	}
}
