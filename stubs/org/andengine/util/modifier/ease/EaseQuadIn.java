// Stand-in for AndEngine (org.andengine): EaseQuadIn, quadratic in ease (singleton).
package org.andengine.util.modifier.ease;

public class EaseQuadIn implements IEaseFunction {
	private static EaseQuadIn INSTANCE;

	private EaseQuadIn() {
	}

	public static EaseQuadIn getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseQuadIn();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		// Unlike AndEngine, a duration of zero or less yields 1.
		final float p = pDuration <= 0 ? 1 : pSecondsElapsed / pDuration;
		return p * p;
	}
}
