// Stand-in for AndEngine (org.andengine): Letter, one glyph's metrics in a font.
package org.andengine.opengl.font;

public class Letter {
	public final float mAdvance;
	public final int mWidth;
	public final float mOffsetX;

	public Letter(final char pCharacter, final float pAdvance, final int pWidth, final int pHeight, final float pTextureX, final float pTextureY, final float pOffsetX, final float pOffsetY, final float pU, final float pV, final float pU2, final float pV2) {
		// Unlike AndEngine's Letter, keeps only advance, width and x offset of these values.
		this.mAdvance = pAdvance;
		this.mWidth = pWidth;
		this.mOffsetX = pOffsetX;
	}
}
