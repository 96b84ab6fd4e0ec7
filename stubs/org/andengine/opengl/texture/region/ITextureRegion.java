// Stand-in for AndEngine (org.andengine): ITextureRegion, a rectangle of a texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {
	float getTextureX();

	float getTextureY();

	float getWidth();

	float getHeight();

	void set(final float pTextureX, final float pTextureY, final float pTextureWidth, final float pTextureHeight);

	ITexture getTexture();

	ITextureRegion deepCopy();
}
