// Stand-in for AndEngine (org.andengine): IBackground, what a scene shows behind its children.
package org.andengine.entity.scene.background;

import org.andengine.engine.handler.IDrawHandler;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.util.color.Color;

public interface IBackground extends IDrawHandler, IUpdateHandler {
	void setColor(final Color pColor);

	void setColor(final float pRed, final float pGreen, final float pBlue);

	void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha);

	boolean isColorEnabled();

	void setColorEnabled(final boolean pColorEnabled);
}
