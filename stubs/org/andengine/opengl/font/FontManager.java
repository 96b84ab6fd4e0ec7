// Stand-in for AndEngine (org.andengine): FontManager, keeps the loaded fonts.
package org.andengine.opengl.font;

import java.util.ArrayList;

public class FontManager {
	private final ArrayList<IFont> mFontsManaged = new ArrayList<IFont>();

	public synchronized void loadFont(final IFont pFont) {
		if(!this.mFontsManaged.contains(pFont)) {
			this.mFontsManaged.add(pFont);
		}
	}

	public synchronized void loadFonts(final IFont... pFonts) {
		for(final IFont font : pFonts) {
			this.loadFont(font);
		}
	}

	public synchronized void unloadFont(final IFont pFont) {
		this.mFontsManaged.remove(pFont);
	}

	public synchronized void onDestroy() {
		this.mFontsManaged.clear();
	}
}
