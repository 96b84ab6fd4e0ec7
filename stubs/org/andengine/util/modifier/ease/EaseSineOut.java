// Stand-in for AndEngine (org.andengine): EaseSineOut, sine out ease (singleton).
package org.andengine.util.modifier.ease;

public class EaseSineOut implements IEaseFunction {
	private static EaseSineOut INSTANCE;

	private EaseSineOut() {
	}

	public static EaseSineOut getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseSineOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		// Unlike AndEngine, a duration of zero or less yields 1.
		final float p = pDuration <= 0 ? 1 : pSecondsElapsed / pDuration;
		return (float) Math.sin(p * Math.PI / 2);
	}
}
