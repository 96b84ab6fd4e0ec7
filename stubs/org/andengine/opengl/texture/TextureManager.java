// Stand-in for AndEngine (org.andengine): TextureManager; textures need no managing here.
package org.andengine.opengl.texture;

public class TextureManager {
}
