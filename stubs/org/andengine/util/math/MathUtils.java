// Stand-in for AndEngine (org.andengine): MathUtils, small math helpers.
package org.andengine.util.math;

import java.util.Random;

public final class MathUtils {
	public static final Random RANDOM = new Random(System.nanoTime());
	public static final float PI = (float) Math.PI;
	public static final float RAD_TO_DEG = 180f / PI;

	public static float atan2(final float pY, final float pX) {
		return (float) Math.atan2(pY, pX);
	}

	public static float radToDeg(final float pRad) {
		return RAD_TO_DEG * pRad;
	}

	public static float random(final float pMin, final float pMax) {
		return pMin + RANDOM.nextFloat() * (pMax - pMin);
	}

	public static float distance(final float pX1, final float pY1, final float pX2, final float pY2) {
		final float dX = pX2 - pX1;
		final float dY = pY2 - pY1;
		return (float) Math.sqrt((dX * dX) + (dY * dY));
	}
}
