// Stand-in for AndEngine (org.andengine): EaseCubicOut, cubic out ease (singleton).
package org.andengine.util.modifier.ease;

public class EaseCubicOut implements IEaseFunction {
	private static EaseCubicOut INSTANCE;

	private EaseCubicOut() {
	}

	public static EaseCubicOut getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseCubicOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return EaseCubicOut.getValue(pDuration <= 0 ? 1 : pSecondsElapsed / pDuration);
	}

	public static float getValue(final float pPercentage) {
		final float p = pPercentage;
		final float q = p - 1;
		return q * q * q + 1;
	}
}
