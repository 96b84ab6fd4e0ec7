// Stand-in for AndEngine (org.andengine): IFont, a font giving letters (advance, size) and a line height.
package org.andengine.opengl.font;

public interface IFont {
	float getLineHeight();

	Letter getLetter(final char pCharacter);
}
