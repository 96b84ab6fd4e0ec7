/*
 * Reuses ScaleMoveModifier's timing and easing and overrides only setRect, the step that applies
 * each eased rectangle, so the values go to the clip rectangle while the entity keeps its own
 * position and size. Arguments come in from-to pairs for x, y, width and height.
 */
package com.ninja.game.fw.util;

import com.ninja.game.fw.ui.ClipEntity;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Eases the clip rectangle of a ClipEntity (x, y, width, height, in the entity's own coordinates)
 * from one rectangle to another over the duration, as ScaleMoveModifier eases an entity's own
 * rectangle. Clipping itself is switched on and off by the caller.
 */
public class ClipModifier extends ScaleMoveModifier {

	public ClipModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY,
			float pFromWidth, float pToWidth, float pFromHeight, float pToHeight, IEaseFunction pEaseFunction) {
		this(pDuration, pFromX, pToX, pFromY, pToY, pFromWidth, pToWidth, pFromHeight, pToHeight, null, pEaseFunction);
	}

	public ClipModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY,
			float pFromWidth, float pToWidth, float pFromHeight, float pToHeight,
			IEntityModifierListener pEntityModifierListener, IEaseFunction pEaseFunction) {
		super(pDuration, pFromX, pToX, pFromY, pToY, pFromWidth, pToWidth, pFromHeight, pToHeight,
				pEntityModifierListener, pEaseFunction);
	}

	/**
	 * The cast requires a ClipEntity; on any other entity the first step throws
	 * ClassCastException.
	 */
	@Override
	protected void setRect(IEntity pEntity, float pX, float pY, float pWidth, float pHeight) {
		((ClipEntity) pEntity).setClipRect(pX, pY, pWidth, pHeight);
	}
}
