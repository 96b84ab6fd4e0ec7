// Stand-in for AndEngine (org.andengine): IUpdateHandler, something ticked every update with the elapsed seconds.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(final float pSecondsElapsed);

	void reset();
}
