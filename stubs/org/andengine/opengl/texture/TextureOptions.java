// Stand-in for AndEngine (org.andengine): TextureOptions, filtering/wrap/premultiply settings (none kept: nothing is drawn).
package org.andengine.opengl.texture;

public class TextureOptions {
	/**
	 * Both hold no filter, where AndEngine's DEFAULT filters nearest and BILINEAR linear.
	 */
	public static final TextureOptions BILINEAR = new TextureOptions();
	public static final TextureOptions DEFAULT = new TextureOptions();
}
