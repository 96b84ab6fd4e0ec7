// Stand-in for AndEngine (org.andengine): SequenceModifier, runs modifiers one after another, passing on leftover time.
package org.andengine.util.modifier;

public class SequenceModifier<T> extends BaseModifier<T> {
	private final IModifier<T>[] mSubSequenceModifiers;
	private int mCurrentSubSequenceModifierIndex;
	private final float mDuration;

	@SafeVarargs
	public SequenceModifier(final IModifier<T>... pModifiers) {
		this(null, pModifiers);
	}

	/**
	 * Unlike AndEngine, an empty array is not rejected with IllegalArgumentException here, so the
	 * first update reads index 0 and throws; there is no sub-sequence listener either.
	 */
	@SafeVarargs
	public SequenceModifier(final IModifierListener<T> pModifierListener, final IModifier<T>... pModifiers) {
		super(pModifierListener);
		this.mSubSequenceModifiers = pModifiers;
		float duration = 0;
		for(final IModifier<T> modifier : pModifiers) {
			duration += modifier.getDuration();
		}
		this.mDuration = duration;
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
			final IModifier<T> modifier = this.mSubSequenceModifiers[this.mCurrentSubSequenceModifierIndex];
			secondsElapsedRemaining -= modifier.onUpdate(secondsElapsedRemaining, pItem);
			if(!modifier.isFinished()) {
				break;
			}
			this.mCurrentSubSequenceModifierIndex++;
			if(this.mCurrentSubSequenceModifierIndex >= this.mSubSequenceModifiers.length) {
				this.mCurrentSubSequenceModifierIndex = this.mSubSequenceModifiers.length - 1;
				this.mFinished = true;
			}
		}
		final float secondsElapsedUsed = pSecondsElapsed - secondsElapsedRemaining;
		if(this.mFinished) {
			this.onModifierFinished(pItem);
		}
		return secondsElapsedUsed;
	}

	@Override
	public void reset() {
		this.restart();
		this.mCurrentSubSequenceModifierIndex = 0;
		for(final IModifier<T> modifier : this.mSubSequenceModifiers) {
			modifier.reset();
		}
	}
}
