// Stand-in for AndEngine (org.andengine): LoopModifier, repeats a modifier a number of times or forever.
package org.andengine.util.modifier;

public class LoopModifier<T> extends BaseModifier<T> {
	public static final int LOOP_CONTINUOUS = -1;

	private final IModifier<T> mModifier;
	private ILoopModifierListener<T> mLoopModifierListener;
	private final int mLoopCount;
	private int mLoop;
	private float mSecondsElapsed;
	private final float mDuration;
	private boolean mStarted;

	public LoopModifier(final IModifier<T> pModifier) {
		this(pModifier, LOOP_CONTINUOUS);
	}

	public LoopModifier(final IModifier<T> pModifier, final int pLoopCount) {
		this(pModifier, pLoopCount, null, (IModifierListener<T>) null);
	}

	public LoopModifier(final IModifier<T> pModifier, final int pLoopCount, final IModifierListener<T> pModifierListener) {
		this(pModifier, pLoopCount, null, pModifierListener);
	}

	public LoopModifier(final IModifier<T> pModifier, final int pLoopCount, final ILoopModifierListener<T> pLoopModifierListener) {
		this(pModifier, pLoopCount, pLoopModifierListener, (IModifierListener<T>) null);
	}

	public LoopModifier(final IModifier<T> pModifier, final int pLoopCount, final ILoopModifierListener<T> pLoopModifierListener, final IModifierListener<T> pModifierListener) {
		super(pModifierListener);
		BaseModifier.assertNoNullModifier(pModifier);
		this.mModifier = pModifier;
		this.mLoopCount = pLoopCount;
		this.mLoopModifierListener = pLoopModifierListener;
		this.mDuration = pLoopCount == LOOP_CONTINUOUS ? Float.POSITIVE_INFINITY : pModifier.getDuration() * pLoopCount;
	}

	protected LoopModifier(final LoopModifier<T> pLoopModifier) {
		this(pLoopModifier.mModifier.deepCopy(), pLoopModifier.mLoopCount);
	}

	@Override
	public LoopModifier<T> deepCopy() {
		return new LoopModifier<T>(this);
	}

	public ILoopModifierListener<T> getLoopModifierListener() {
		return this.mLoopModifierListener;
	}

	public void setLoopModifierListener(final ILoopModifierListener<T> pLoopModifierListener) {
		this.mLoopModifierListener = pLoopModifierListener;
	}

	public int getLoop() {
		return this.mLoop;
	}

	public int getLoopCount() {
		return this.mLoopCount;
	}

	@Override
	public float getSecondsElapsed() {
		return this.mSecondsElapsed;
	}

	@Override
	public float getDuration() {
		return this.mDuration;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final T pItem) {
		if(this.mFinished) {
			return 0;
		}
		if(!this.mStarted) {
			this.mStarted = true;
			this.onModifierStarted(pItem);
		}
		if(this.mLoopCount == 0) {
			this.mFinished = true;
			this.onModifierFinished(pItem);
			return 0;
		}
		float secondsElapsedRemaining = pSecondsElapsed;
		boolean loopStarted = this.mModifier.getSecondsElapsed() > 0;
		while(!this.mFinished) {
			if(!loopStarted && this.mLoopModifierListener != null) {
				this.mLoopModifierListener.onLoopStarted(this, this.mLoop, this.mLoopCount);
			}
			loopStarted = true;
			final float used = this.mModifier.onUpdate(secondsElapsedRemaining, pItem);
			secondsElapsedRemaining -= used;
			if(!this.mModifier.isFinished()) {
				break;
			}
			if(this.mLoopModifierListener != null) {
				this.mLoopModifierListener.onLoopFinished(this, this.mLoop, this.mLoopCount);
			}
			this.mLoop++;
			if(this.mLoopCount != LOOP_CONTINUOUS && this.mLoop >= this.mLoopCount) {
				this.mFinished = true;
			} else {
				this.mModifier.reset();
				loopStarted = false;
				if(used <= 0 || secondsElapsedRemaining <= 0) {
					/* The next loop starts with the next update (also stops a zero-length loop from spinning). */
					break;
				}
			}
		}
		final float secondsElapsedUsed = pSecondsElapsed - secondsElapsedRemaining;
		this.mSecondsElapsed += secondsElapsedUsed;
		if(this.mFinished) {
			this.onModifierFinished(pItem);
		}
		return this.mFinished ? secondsElapsedUsed : pSecondsElapsed;
	}

	@Override
	public void reset() {
		this.mFinished = false;
		this.mStarted = false;
		this.mLoop = 0;
		this.mSecondsElapsed = 0;
		this.mModifier.reset();
	}

	public static interface ILoopModifierListener<T> {
		void onLoopStarted(final LoopModifier<T> pLoopModifier, final int pLoop, final int pLoopCount);

		void onLoopFinished(final LoopModifier<T> pLoopModifier, final int pLoop, final int pLoopCount);
	}
}
