// Stand-in for AndEngine (org.andengine): IEaseFunction, maps elapsed time to a 0..1 progress.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(final float pSecondsElapsed, final float pDuration);
}
