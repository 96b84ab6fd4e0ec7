// Stand-in for AndEngine (org.andengine): EaseQuartIn, quartic in ease (singleton).
package org.andengine.util.modifier.ease;

public class EaseQuartIn implements IEaseFunction {
	private static EaseQuartIn INSTANCE;

	private EaseQuartIn() {
	}

	public static EaseQuartIn getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseQuartIn();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return EaseQuartIn.getValue(pDuration <= 0 ? 1 : pSecondsElapsed / pDuration);
	}

	public static float getValue(final float pPercentage) {
		final float p = pPercentage;
		return p * p * p * p;
	}
}
