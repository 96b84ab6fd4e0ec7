// Stand-in for AndEngine (org.andengine): ITextureRegion, a rectangle of a texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {
	float getTextureX();

	float getTextureY();

	void setTextureX(final float pTextureX);

	void setTextureY(final float pTextureY);

	void setTexturePosition(final float pTextureX, final float pTextureY);

	float getWidth();

	float getHeight();

	void setTextureWidth(final float pTextureWidth);

	void setTextureHeight(final float pTextureHeight);

	void setTextureSize(final float pTextureWidth, final float pTextureHeight);

	void set(final float pTextureX, final float pTextureY, final float pTextureWidth, final float pTextureHeight);

	float getU();

	float getU2();

	float getV();

	float getV2();

	boolean isScaled();

	float getScale();

	boolean isRotated();

	ITexture getTexture();

	ITextureRegion deepCopy();
}
