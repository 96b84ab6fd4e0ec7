// Stand-in for AndEngine (org.andengine): FontManager; fonts need no managing here.
package org.andengine.opengl.font;

public class FontManager {
}
