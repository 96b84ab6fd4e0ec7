// Stand-in for AndEngine (org.andengine): EaseElasticOut, elastic out ease (singleton).
package org.andengine.util.modifier.ease;

public class EaseElasticOut implements IEaseFunction {
	private static EaseElasticOut INSTANCE;

	private EaseElasticOut() {
	}

	public static EaseElasticOut getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseElasticOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return EaseElasticOut.getValue(pDuration <= 0 ? 1 : pSecondsElapsed / pDuration);
	}

	public static float getValue(final float pPercentage) {
		final float p = pPercentage;
		if(p <= 0 || p >= 1) {
			return p <= 0 ? 0 : 1;
		}
		final float period = 0.3f;
		return (float) (Math.pow(2, -10 * p) * Math.sin((p - period / 4) * (2 * Math.PI) / period) + 1);
	}
}
