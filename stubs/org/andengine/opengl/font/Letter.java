// Stand-in for AndEngine (org.andengine): Letter, one glyph's metrics in a font.
package org.andengine.opengl.font;

import java.util.HashMap;

public class Letter {
	public final char mCharacter;
	public final float mAdvance;
	public final int mWidth;
	public final int mHeight;
	public final float mTextureX;
	public final float mTextureY;
	public final float mOffsetX;
	public final float mOffsetY;
	public final float mU;
	public final float mV;
	public final float mU2;
	public final float mV2;
	private HashMap<Integer, Integer> mKernings;

	public Letter(final char pCharacter, final float pAdvance, final int pWidth, final int pHeight, final float pTextureX, final float pTextureY, final float pOffsetX, final float pOffsetY, final float pU, final float pV, final float pU2, final float pV2) {
		this.mCharacter = pCharacter;
		this.mAdvance = pAdvance;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
		this.mOffsetX = pOffsetX;
		this.mOffsetY = pOffsetY;
		this.mU = pU;
		this.mV = pV;
		this.mU2 = pU2;
		this.mV2 = pV2;
	}

	public int getKerning(final int pCharacter) {
		if(this.mKernings == null) {
			return 0;
		}
		final Integer kerning = this.mKernings.get(pCharacter);
		return kerning == null ? 0 : kerning;
	}

	public void addKerning(final int pCharacter, final int pKerning) {
		if(this.mKernings == null) {
			this.mKernings = new HashMap<Integer, Integer>();
		}
		this.mKernings.put(pCharacter, pKerning);
	}
}
