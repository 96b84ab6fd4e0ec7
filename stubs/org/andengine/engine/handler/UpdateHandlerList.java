// Stand-in for AndEngine (org.andengine): UpdateHandlerList, a list of update handlers ticked together.
package org.andengine.engine.handler;

import org.andengine.util.adt.list.SmartList;

public class UpdateHandlerList extends SmartList<IUpdateHandler> {
	public UpdateHandlerList(final int pCapacity) {
		super(pCapacity);
	}

	public void onUpdate(final float pSecondsElapsed) {
		/* Back to front, so handlers may unregister themselves while being updated. */
		for(int i = this.size() - 1; i >= 0; i--) {
			// Unlike the library's list, a list that shrank during the loop resumes at its new
			// last entry.
			if(i >= this.size()) {
				i = this.size();
				continue;
			}
			this.get(i).onUpdate(pSecondsElapsed);
		}
	}
}
