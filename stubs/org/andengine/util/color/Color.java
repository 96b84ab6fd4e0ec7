// Stand-in for AndEngine (org.andengine): Color, a mutable RGBA colour with components 0..1.
package org.andengine.util.color;

public class Color {
	public static final Color WHITE = new Color(1, 1, 1, 1);
	public static final Color BLACK = new Color(0, 0, 0, 1);
	public static final Color RED = new Color(1, 0, 0, 1);
	public static final Color YELLOW = new Color(1, 1, 0, 1);
	public static final Color GREEN = new Color(0, 1, 0, 1);
	public static final Color CYAN = new Color(0, 1, 1, 1);
	public static final Color BLUE = new Color(0, 0, 1, 1);
	public static final Color PINK = new Color(1, 0, 1, 1);
	public static final Color MAGENTA = PINK;
	public static final Color TRANSPARENT = new Color(0, 0, 0, 0);

	private float mRed;
	private float mGreen;
	private float mBlue;
	private float mAlpha;

	public Color(final Color pColor) {
		this.set(pColor);
	}

	public Color(final float pRed, final float pGreen, final float pBlue) {
		this(pRed, pGreen, pBlue, 1);
	}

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

	public final void setRed(final float pRed) {
		this.mRed = pRed;
	}

	public final void setGreen(final float pGreen) {
		this.mGreen = pGreen;
	}

	public final void setBlue(final float pBlue) {
		this.mBlue = pBlue;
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

	public final void set(final Color pColor) {
		this.set(pColor.mRed, pColor.mGreen, pColor.mBlue, pColor.mAlpha);
	}

	public final void reset() {
		this.set(1, 1, 1, 1);
	}

	public final int getARGBPackedInt() {
		return (toByte(this.mAlpha) << 24) | (toByte(this.mRed) << 16) | (toByte(this.mGreen) << 8) | toByte(this.mBlue);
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

	@Override
	public boolean equals(final Object pOther) {
		if(!(pOther instanceof Color)) {
			return false;
		}
		final Color other = (Color) pOther;
		return this.mRed == other.mRed && this.mGreen == other.mGreen && this.mBlue == other.mBlue && this.mAlpha == other.mAlpha;
	}

	@Override
	public int hashCode() {
		return this.getARGBPackedInt();
	}

	@Override
	public String toString() {
		return "[Red: " + this.mRed + ", Green: " + this.mGreen + ", Blue: " + this.mBlue + ", Alpha: " + this.mAlpha + "]";
	}
}
