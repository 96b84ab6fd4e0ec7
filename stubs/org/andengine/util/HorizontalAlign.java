// Stand-in for AndEngine (org.andengine): HorizontalAlign.
package org.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT;
}
