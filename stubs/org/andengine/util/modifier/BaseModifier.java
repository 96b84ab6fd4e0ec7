// Stand-in for AndEngine (org.andengine): BaseModifier, listeners and finished/auto-unregister flags.
package org.andengine.util.modifier;

import org.andengine.util.adt.list.SmartList;

public abstract class BaseModifier<T> implements IModifier<T> {
	protected boolean mFinished;
	private boolean mAutoUnregisterWhenFinished = true;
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

	@Override
	public final boolean isAutoUnregisterWhenFinished() {
		return this.mAutoUnregisterWhenFinished;
	}

	@Override
	public final void setAutoUnregisterWhenFinished(final boolean pAutoUnregisterWhenFinished) {
		this.mAutoUnregisterWhenFinished = pAutoUnregisterWhenFinished;
	}

	@Override
	public void addModifierListener(final IModifierListener<T> pModifierListener) {
		if(pModifierListener != null) {
			this.mModifierListeners.add(pModifierListener);
		}
	}

	@Override
	public boolean removeModifierListener(final IModifierListener<T> pModifierListener) {
		return pModifierListener != null && this.mModifierListeners.remove(pModifierListener);
	}

	@Override
	public abstract IModifier<T> deepCopy() throws DeepCopyNotSupportedException;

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

	protected static <T> void assertNoNullModifier(final IModifier<T> pModifier) {
		if(pModifier == null) {
			throw new IllegalArgumentException("Illegal 'null' IModifier detected!");
		}
	}

	protected static <T> void assertNoNullModifier(final IModifier<T>... pModifiers) {
		for(int i = 0; i < pModifiers.length; i++) {
			assertNoNullModifier(pModifiers[i]);
		}
	}
}
