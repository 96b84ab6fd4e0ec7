// Stand-in for AndEngine (org.andengine): IOnSceneTouchListener, gets touches no touch area took.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface IOnSceneTouchListener {
	boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent);
}
