// Stand-in for AndEngine (org.andengine): BaseDurationModifier, a modifier running for a fixed duration.
package org.andengine.util.modifier;

public abstract class BaseDurationModifier<T> extends BaseModifier<T> {
	protected float mSecondsElapsed;
	protected final float mDuration;

	public BaseDurationModifier(final float pDuration) {
		this.mDuration = pDuration;
	}

	public BaseDurationModifier(final float pDuration, final IModifierListener<T> pModifierListener) {
		super(pModifierListener);
		this.mDuration = pDuration;
	}

	public float getSecondsElapsed() {
		return this.mSecondsElapsed;
	}

	@Override
	public float getDuration() {
		return this.mDuration;
	}

	protected abstract void onManagedUpdate(final float pSecondsElapsed, final T pItem);

	protected abstract void onManagedInitialize(final T pItem);

	@Override
	public final float onUpdate(final float pSecondsElapsed, final T pItem) {
		if(!this.begin(pItem)) {
			return 0;
		}

		final float secondsElapsedUsed;
		if(this.mSecondsElapsed + pSecondsElapsed < this.mDuration) {
			secondsElapsedUsed = pSecondsElapsed;
		} else {
			secondsElapsedUsed = Math.max(0, this.mDuration - this.mSecondsElapsed);
		}
		this.mSecondsElapsed += secondsElapsedUsed;
		this.onManagedUpdate(secondsElapsedUsed, pItem);

		if(this.mDuration != -1 && this.mSecondsElapsed >= this.mDuration) {
			this.mSecondsElapsed = this.mDuration;
			this.mFinished = true;
			this.onModifierFinished(pItem);
		}
		return secondsElapsedUsed;
	}

	/** The item's start values are taken just before the listeners hear of the start. */
	@Override
	protected void onModifierStarted(final T pItem) {
		this.onManagedInitialize(pItem);
		super.onModifierStarted(pItem);
	}

	@Override
	public void reset() {
		this.restart();
		this.mSecondsElapsed = 0;
	}
}
