// Stand-in for AndEngine (org.andengine): TextOptions, wrap mode and width of a Text (leading and alignment are not kept).
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions {
	AutoWrap mAutoWrap;
	float mAutoWrapWidth;

	public TextOptions() {
		this(AutoWrap.NONE, 0);
	}

	public TextOptions(final HorizontalAlign pHorizontalAlign) {
		this(AutoWrap.NONE, 0);
	}

	public TextOptions(final AutoWrap pAutoWrap, final float pAutoWrapWidth) {
		this.mAutoWrap = pAutoWrap;
		this.mAutoWrapWidth = pAutoWrapWidth;
	}
}
