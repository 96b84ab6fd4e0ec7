/*
 * Sets a text entity's colour by handing the packed value to ColorUtil, which does the conversion.
 */
package com.ninja.game.fw.util;

import org.andengine.entity.text.Text;

/**
 * Styles texts.
 */
public final class TextStyler {

	private TextStyler() {
	}

	/**
	 * Sets the text's colour from an 0xRRGGBB value.
	 */
	public static void setColor(Text text, int rgb) {
		ColorUtil.setColor(text, rgb);
	}
}
