// Stand-in for AndEngine (org.andengine): EaseLinear, linear ease (singleton).
package org.andengine.util.modifier.ease;

public class EaseLinear implements IEaseFunction {
	private static EaseLinear INSTANCE;

	private EaseLinear() {
	}

	public static EaseLinear getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseLinear();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		// Unlike AndEngine, a duration of zero or less yields 1.
		return pDuration <= 0 ? 1 : pSecondsElapsed / pDuration;
	}
}
