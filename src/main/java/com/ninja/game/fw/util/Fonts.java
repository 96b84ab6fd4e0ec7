/*
 * Passes each font lookup to FontLoader's shared per-name cache.
 */
package com.ninja.game.fw.util;

import org.andengine.opengl.font.IFont;

/**
 * The game's fonts by file name (see FontLoader).
 */
public class Fonts {

	public static IFont get(String name) {
		return FontLoader.load(name);
	}
}
