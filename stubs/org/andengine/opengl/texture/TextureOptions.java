// Stand-in for AndEngine (org.andengine): TextureOptions, filtering/wrap/premultiply settings (stored only).
package org.andengine.opengl.texture;

public class TextureOptions {
	private static final int GL_NEAREST = 0x2600;
	private static final int GL_LINEAR = 0x2601;
	private static final int GL_CLAMP_TO_EDGE = 0x812F;
	private static final int GL_REPEAT = 0x2901;

	public static final TextureOptions NEAREST = new TextureOptions(GL_NEAREST, GL_NEAREST, GL_CLAMP_TO_EDGE, GL_CLAMP_TO_EDGE, false);
	public static final TextureOptions BILINEAR = new TextureOptions(GL_LINEAR, GL_LINEAR, GL_CLAMP_TO_EDGE, GL_CLAMP_TO_EDGE, false);
	public static final TextureOptions REPEATING_NEAREST = new TextureOptions(GL_NEAREST, GL_NEAREST, GL_REPEAT, GL_REPEAT, false);
	public static final TextureOptions REPEATING_BILINEAR = new TextureOptions(GL_LINEAR, GL_LINEAR, GL_REPEAT, GL_REPEAT, false);
	public static final TextureOptions NEAREST_PREMULTIPLYALPHA = new TextureOptions(GL_NEAREST, GL_NEAREST, GL_CLAMP_TO_EDGE, GL_CLAMP_TO_EDGE, true);
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(GL_LINEAR, GL_LINEAR, GL_CLAMP_TO_EDGE, GL_CLAMP_TO_EDGE, true);
	public static final TextureOptions DEFAULT = NEAREST;

	public final int mMagFilter;
	public final int mMinFilter;
	public final int mWrapT;
	public final int mWrapS;
	public final boolean mPreMultiplyAlpha;

	public TextureOptions(final int pMinFilter, final int pMagFilter, final int pWrapT, final int pWrapS, final boolean pPreMultiplyAlpha) {
		this.mMinFilter = pMinFilter;
		this.mMagFilter = pMagFilter;
		this.mWrapT = pWrapT;
		this.mWrapS = pWrapS;
		this.mPreMultiplyAlpha = pPreMultiplyAlpha;
	}
}
