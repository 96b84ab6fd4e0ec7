// Stand-in for AndEngine (org.andengine): EaseBounceOut, bounce out ease (singleton).
package org.andengine.util.modifier.ease;

public class EaseBounceOut implements IEaseFunction {
	private static EaseBounceOut INSTANCE;

	private EaseBounceOut() {
	}

	public static EaseBounceOut getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseBounceOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		// Unlike AndEngine, which divides unguarded, a duration of zero or less yields 1.
		float q = pDuration <= 0 ? 1 : pSecondsElapsed / pDuration;
		if(q < 1 / 2.75f) {
			return 7.5625f * q * q;
		} else if(q < 2 / 2.75f) {
			q -= 1.5f / 2.75f;
			return 7.5625f * q * q + 0.75f;
		} else if(q < 2.5f / 2.75f) {
			q -= 2.25f / 2.75f;
			return 7.5625f * q * q + 0.9375f;
		} else {
			q -= 2.625f / 2.75f;
			return 7.5625f * q * q + 0.984375f;
		}
	}
}
