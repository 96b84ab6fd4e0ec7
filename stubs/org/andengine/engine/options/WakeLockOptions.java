// Stand-in for AndEngine (org.andengine): WakeLockOptions (stored only).
package org.andengine.engine.options;

public enum WakeLockOptions {
	BRIGHT, SCREEN_BRIGHT, SCREEN_DIM, SCREEN_ON;
}
