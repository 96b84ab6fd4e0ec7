// Stand-in for AndEngine (org.andengine): Color, a mutable RGBA colour with components 0..1.
package org.andengine.util.color;

public class Color {
	private float mRed;
	private float mGreen;
	private float mBlue;
	private float mAlpha;

	public Color(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.set(pRed, pGreen, pBlue, pAlpha);
	}

	public final float getRed() {
		return this.mRed;
	}

	public final float getGreen() {
		return this.mGreen;
	}

	public final float getBlue() {
		return this.mBlue;
	}

	public final float getAlpha() {
		return this.mAlpha;
	}

	public final void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public final void set(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public final void set(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.set(pRed, pGreen, pBlue);
		this.mAlpha = pAlpha;
	}

	public final void reset() {
		this.set(1, 1, 1, 1);
	}

	public final int getABGRPackedInt() {
		return (toByte(this.mAlpha) << 24) | (toByte(this.mBlue) << 16) | (toByte(this.mGreen) << 8) | toByte(this.mRed);
	}

	public final float getABGRPackedFloat() {
		return Float.intBitsToFloat(this.getABGRPackedInt() & 0xFEFFFFFF);
	}

	private static int toByte(final float pValue) {
		return ((int) (Math.max(0, Math.min(1, pValue)) * 255)) & 0xFF;
	}
}
