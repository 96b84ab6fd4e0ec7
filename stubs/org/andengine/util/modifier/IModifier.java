// Stand-in for AndEngine (org.andengine): IModifier, a time-based change applied to an item.
package org.andengine.util.modifier;

public interface IModifier<T> {
	void reset();

	boolean isFinished();

	boolean isAutoUnregisterWhenFinished();

	float getDuration();

	/** @return the seconds of pSecondsElapsed this modifier used. */
	float onUpdate(final float pSecondsElapsed, final T pItem);

	public static interface IModifierListener<T> {
		void onModifierStarted(final IModifier<T> pModifier, final T pItem);

		void onModifierFinished(final IModifier<T> pModifier, final T pItem);
	}
}
