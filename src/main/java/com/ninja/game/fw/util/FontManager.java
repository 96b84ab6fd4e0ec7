/*
 * Passes both font lookups to FontLoader, so either method returns the same cached font for a
 * name.
 */
package com.ninja.game.fw.util;

import org.andengine.opengl.font.IFont;

/**
 * The game's fonts by file name (see FontLoader).
 */
public class FontManager {

	public static IFont load(String name) {
		return FontLoader.load(name);
	}

	public static IFont getFont(String name) {
		return FontLoader.load(name);
	}
}
