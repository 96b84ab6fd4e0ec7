// Stand-in for AndEngine (org.andengine): EaseQuartOut, quartic out ease (singleton).
package org.andengine.util.modifier.ease;

public class EaseQuartOut implements IEaseFunction {
	private static EaseQuartOut INSTANCE;

	private EaseQuartOut() {
	}

	public static EaseQuartOut getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseQuartOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		// Unlike AndEngine, a duration of zero or less yields 1.
		final float p = pDuration <= 0 ? 1 : pSecondsElapsed / pDuration;
		final float q = p - 1;
		return 1 - q * q * q * q;
	}
}
