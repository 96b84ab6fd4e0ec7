// Stand-in for AndEngine (org.andengine): BaseModifier, listeners and the finished flag; unregistered once finished.
package org.andengine.util.modifier;

import org.andengine.util.adt.list.SmartList;

public abstract class BaseModifier<T> implements IModifier<T> {
	protected boolean mFinished;
	private boolean mStarted;
	private final SmartList<IModifierListener<T>> mModifierListeners = new SmartList<IModifierListener<T>>(2);

	public BaseModifier() {
		this(null);
	}

	public BaseModifier(final IModifierListener<T> pModifierListener) {
		this.addModifierListener(pModifierListener);
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	/**
	 * Always true in this stub, unlike AndEngine, where setAutoUnregisterWhenFinished(false) keeps
	 * a finished modifier registered.
	 */
	@Override
	public final boolean isAutoUnregisterWhenFinished() {
		return true;
	}

	public void addModifierListener(final IModifierListener<T> pModifierListener) {
		if(pModifierListener != null) {
			this.mModifierListeners.add(pModifierListener);
		}
	}

	/**
	 * Called first in each update: false once finished; on the first update the listeners hear of
	 * the start.
	 */
	protected final boolean begin(final T pItem) {
		if(this.mFinished) {
			return false;
		}
		if(!this.mStarted) {
			this.mStarted = true;
			this.onModifierStarted(pItem);
		}
		return true;
	}

	/** Makes the modifier start over at its next update. */
	protected void restart() {
		this.mFinished = false;
		this.mStarted = false;
	}

	protected void onModifierStarted(final T pItem) {
		for(int i = this.mModifierListeners.size() - 1; i >= 0; i--) {
			this.mModifierListeners.get(i).onModifierStarted(this, pItem);
		}
	}

	protected void onModifierFinished(final T pItem) {
		for(int i = this.mModifierListeners.size() - 1; i >= 0; i--) {
			this.mModifierListeners.get(i).onModifierFinished(this, pItem);
		}
	}
}
