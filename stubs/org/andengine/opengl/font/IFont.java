// Stand-in for AndEngine (org.andengine): IFont, a font giving letters (advance, size) and a line height.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public interface IFont {
	ITexture getTexture();

	void load();

	void unload();

	float getLineHeight();

	Letter getLetter(final char pCharacter);
}
