// Stand-in for AndEngine (org.andengine): EaseQuadInOut, quadratic in-out ease (singleton).
package org.andengine.util.modifier.ease;

public class EaseQuadInOut implements IEaseFunction {
	private static EaseQuadInOut INSTANCE;

	private EaseQuadInOut() {
	}

	public static EaseQuadInOut getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseQuadInOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return EaseQuadInOut.getValue(pDuration <= 0 ? 1 : pSecondsElapsed / pDuration);
	}

	public static float getValue(final float pPercentage) {
		final float p = pPercentage;
		return p < 0.5f ? 2 * p * p : -2 * p * p + 4 * p - 1;
	}
}
