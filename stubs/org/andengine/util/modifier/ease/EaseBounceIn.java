// Stand-in for AndEngine (org.andengine): EaseBounceIn, bounce in ease (singleton).
package org.andengine.util.modifier.ease;

public class EaseBounceIn implements IEaseFunction {
	private static EaseBounceIn INSTANCE;

	private EaseBounceIn() {
	}

	public static EaseBounceIn getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseBounceIn();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return EaseBounceIn.getValue(pDuration <= 0 ? 1 : pSecondsElapsed / pDuration);
	}

	public static float getValue(final float pPercentage) {
		final float p = pPercentage;
		return 1 - EaseBounceOut.getValue(1 - p);
	}
}
