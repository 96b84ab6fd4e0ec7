// Stand-in for AndEngine (org.andengine): ScreenOrientation.
package org.andengine.engine.options;

public enum ScreenOrientation {
	/**
	 * The library also has LANDSCAPE_SENSOR, PORTRAIT_FIXED and PORTRAIT_SENSOR.
	 */
	LANDSCAPE_FIXED;
}
