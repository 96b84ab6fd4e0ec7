// Stand-in for AndEngine (org.andengine): ITexture, a texture with a size; never uploaded.
package org.andengine.opengl.texture;

import org.andengine.opengl.util.GLState;

public interface ITexture {
	int getWidth();

	int getHeight();

	void load();

	void bind(final GLState pGLState);
}
