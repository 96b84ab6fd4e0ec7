// Stand-in for AndEngine (org.andengine): RunnableHandler, runs posted Runnables on the next update.
package org.andengine.engine.handler.runnable;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;

public class RunnableHandler implements IUpdateHandler {
	private final ArrayList<Runnable> mRunnables = new ArrayList<Runnable>();

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> runnables;
		synchronized(this.mRunnables) {
			if(this.mRunnables.isEmpty()) {
				return;
			}
			runnables = new ArrayList<Runnable>(this.mRunnables);
			this.mRunnables.clear();
		}
		for(int i = 0; i < runnables.size(); i++) {
			runnables.get(i).run();
		}
	}

	public void postRunnable(final Runnable pRunnable) {
		synchronized(this.mRunnables) {
			this.mRunnables.add(pRunnable);
		}
	}

	@Override
	public void reset() {
		synchronized(this.mRunnables) {
			this.mRunnables.clear();
		}
	}
}
