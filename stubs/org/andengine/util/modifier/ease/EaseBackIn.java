// Stand-in for AndEngine (org.andengine): EaseBackIn, back in ease (singleton).
package org.andengine.util.modifier.ease;

public class EaseBackIn implements IEaseFunction {
	private static EaseBackIn INSTANCE;

	private EaseBackIn() {
	}

	public static EaseBackIn getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseBackIn();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return EaseBackIn.getValue(pDuration <= 0 ? 1 : pSecondsElapsed / pDuration);
	}

	public static float getValue(final float pPercentage) {
		final float p = pPercentage;
		final float s = 1.70158f;
		return p * p * ((s + 1) * p - s);
	}
}
