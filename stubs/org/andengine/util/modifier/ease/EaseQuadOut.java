// Stand-in for AndEngine (org.andengine): EaseQuadOut, quadratic out ease (singleton).
package org.andengine.util.modifier.ease;

public class EaseQuadOut implements IEaseFunction {
	private static EaseQuadOut INSTANCE;

	private EaseQuadOut() {
	}

	public static EaseQuadOut getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseQuadOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		// Unlike AndEngine, a duration of zero or less yields 1.
		final float p = pDuration <= 0 ? 1 : pSecondsElapsed / pDuration;
		return -p * (p - 2);
	}
}
