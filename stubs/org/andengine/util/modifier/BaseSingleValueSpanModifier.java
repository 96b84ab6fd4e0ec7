// Stand-in for AndEngine (org.andengine): BaseSingleValueSpanModifier, eases one value from..to.
package org.andengine.util.modifier;

import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class BaseSingleValueSpanModifier<T> extends BaseDurationModifier<T> {
	private final float mFromValue;
	private final float mValueSpan;
	protected final IEaseFunction mEaseFunction;

	public BaseSingleValueSpanModifier(final float pDuration, final float pFromValue, final float pToValue, final IModifierListener<T> pModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pModifierListener);
		this.mFromValue = pFromValue;
		this.mValueSpan = pToValue - pFromValue;
		this.mEaseFunction = pEaseFunction == null ? EaseLinear.getInstance() : pEaseFunction;
	}

	protected abstract void onSetInitialValue(final T pItem, final float pValue);

	protected abstract void onSetValue(final T pItem, final float pPercentageDone, final float pValue);

	@Override
	protected void onManagedInitialize(final T pItem) {
		this.onSetInitialValue(pItem, this.mFromValue);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final T pItem) {
		final float percentageDone = this.getPercentageDone();
		this.onSetValue(pItem, percentageDone, this.mFromValue + percentageDone * this.mValueSpan);
	}

	protected float getPercentageDone() {
		// AndEngine always asks the ease function here; this stub returns 1 at or past the end,
		// and for a duration of zero or less.
		if(this.mDuration <= 0 || this.getSecondsElapsed() >= this.mDuration) {
			/* The end value is applied exactly. */
			return 1;
		}
		return this.mEaseFunction.getPercentage(this.getSecondsElapsed(), this.mDuration);
	}
}
