// Stand-in for AndEngine (org.andengine): EaseCubicIn, cubic in ease (singleton).
package org.andengine.util.modifier.ease;

public class EaseCubicIn implements IEaseFunction {
	private static EaseCubicIn INSTANCE;

	private EaseCubicIn() {
	}

	public static EaseCubicIn getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseCubicIn();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return EaseCubicIn.getValue(pDuration <= 0 ? 1 : pSecondsElapsed / pDuration);
	}

	public static float getValue(final float pPercentage) {
		final float p = pPercentage;
		return p * p * p;
	}
}
