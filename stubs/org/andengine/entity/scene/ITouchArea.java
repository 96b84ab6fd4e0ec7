// Stand-in for AndEngine (org.andengine): ITouchArea, something in a scene that can be touched.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {
	boolean contains(final float pX, final float pY);

	float[] convertSceneToLocalCoordinates(final float pX, final float pY);

	/** @return true if the touch was handled here. */
	boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY);
}
