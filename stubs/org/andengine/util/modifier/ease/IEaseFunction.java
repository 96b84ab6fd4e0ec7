// Stand-in for AndEngine (org.andengine): IEaseFunction, maps elapsed time to a 0..1 progress.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	public static final IEaseFunction DEFAULT = EaseLinear.getInstance();

	float getPercentage(final float pSecondsElapsed, final float pDuration);
}
