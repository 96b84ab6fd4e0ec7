// Stand-in for AndEngine (org.andengine): VerticalAlign.
package org.andengine.util;

public enum VerticalAlign {
	TOP, CENTER, BOTTOM;
}
