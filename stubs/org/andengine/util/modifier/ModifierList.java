// Stand-in for AndEngine (org.andengine): ModifierList, the modifiers registered on one item.
package org.andengine.util.modifier;

import org.andengine.util.adt.list.SmartList;

public class ModifierList<T> extends SmartList<IModifier<T>> {
	private final T mTarget;

	public ModifierList(final T pTarget) {
		this.mTarget = pTarget;
	}

	public void onUpdate(final float pSecondsElapsed) {
		/* Back to front, so modifiers added by listeners wait for the next update. */
		for(int i = this.size() - 1; i >= 0; i--) {
			if(i >= this.size()) {
				/* A listener removed modifiers; go on with what is left. */
				i = this.size();
				continue;
			}
			final IModifier<T> modifier = this.get(i);
			modifier.onUpdate(pSecondsElapsed, this.mTarget);
			if(modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) {
				this.remove(modifier);
			}
		}
	}

	public void reset() {
		for(int i = this.size() - 1; i >= 0; i--) {
			this.get(i).reset();
		}
	}
}
