// Stand-in for AndEngine (org.andengine): ParallelModifier, runs modifiers side by side until all are finished.
package org.andengine.util.modifier;

public class ParallelModifier<T> extends BaseModifier<T> {
	private final IModifier<T>[] mModifiers;
	private final float mDuration;

	@SafeVarargs
	public ParallelModifier(final IModifier<T>... pModifiers) {
		this(null, pModifiers);
	}

	/**
	 * Unlike AndEngine, an empty array is not rejected with IllegalArgumentException here; the
	 * modifier finishes on its first update.
	 */
	@SafeVarargs
	public ParallelModifier(final IModifierListener<T> pModifierListener, final IModifier<T>... pModifiers) {
		super(pModifierListener);
		this.mModifiers = pModifiers;
		float duration = 0;
		for(final IModifier<T> modifier : pModifiers) {
			duration = Math.max(duration, modifier.getDuration());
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
		float secondsElapsedUsed = 0;
		boolean allFinished = true;
		for(final IModifier<T> modifier : this.mModifiers) {
			secondsElapsedUsed = Math.max(secondsElapsedUsed, modifier.onUpdate(pSecondsElapsed, pItem));
			if(!modifier.isFinished()) {
				allFinished = false;
			}
		}
		if(!allFinished) {
			secondsElapsedUsed = pSecondsElapsed;
		}
		if(allFinished) {
			this.mFinished = true;
			this.onModifierFinished(pItem);
		}
		return secondsElapsedUsed;
	}

	@Override
	public void reset() {
		this.restart();
		for(final IModifier<T> modifier : this.mModifiers) {
			modifier.reset();
		}
	}
}
