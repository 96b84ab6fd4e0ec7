// Stand-in for AndEngine (org.andengine): ITimerCallback, called when a TimerHandler's time has passed.
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(final TimerHandler pTimerHandler);
}
