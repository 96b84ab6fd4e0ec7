/*
 * Animates position and size together. The base class eases a single value from 0 to 1 over the
 * duration, and each update maps that value linearly onto the four from-to pairs. When the
 * modifier starts, the entity snaps to the from rectangle. Every later tick sets the interpolated
 * rectangle through setRect, which a subclass can override.
 */
package com.ninja.game.fw.util;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.SingleValueSpanEntityModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Eases an entity's rectangle -- its position (x, y) and its size (width, height) -- from one
 * rectangle to another over the duration, so the entity moves and grows or shrinks at once; the
 * eased value runs from 0 to 1 and every side of the rectangle follows it.
 */
public class ScaleMoveModifier extends SingleValueSpanEntityModifier {

	private final float fromX, toX;
	private final float fromY, toY;
	private final float fromWidth, toWidth;
	private final float fromHeight, toHeight;

	public ScaleMoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY,
			float pFromWidth, float pToWidth, float pFromHeight, float pToHeight,
			IEntityModifierListener pEntityModifierListener, IEaseFunction pEaseFunction) {
		// The span 0 to 1 makes the eased value a fraction that scales every from-to difference
		// alike.
		super(pDuration, 0, 1, pEntityModifierListener, pEaseFunction);
		this.fromX = pFromX;
		this.toX = pToX;
		this.fromY = pFromY;
		this.toY = pToY;
		this.fromWidth = pFromWidth;
		this.toWidth = pToWidth;
		this.fromHeight = pFromHeight;
		this.toHeight = pToHeight;
	}

	@Override
	protected void onSetInitialValue(IEntity pEntity, float pPercentage) {
		// The starting fraction is ignored; the from values are applied exactly.
		setRect(pEntity, fromX, fromY, fromWidth, fromHeight);
	}

	@Override
	protected void onSetValue(IEntity pEntity, float pPercentageDone, float pPercentage) {
		// For example, x from 0 to 100 at eased value 0.25 gives x 25. An ease function that goes
		// past 1 carries each side of the rectangle past its target by the same fraction.
		setRect(pEntity, fromX + (toX - fromX) * pPercentage, fromY + (toY - fromY) * pPercentage,
				fromWidth + (toWidth - fromWidth) * pPercentage, fromHeight + (toHeight - fromHeight) * pPercentage);
	}

	/** Gives the entity the rectangle: its position and its size. */
	protected void setRect(IEntity pEntity, float pX, float pY, float pWidth, float pHeight) {
		pEntity.setPosition(pX, pY);
		pEntity.setSize(pWidth, pHeight);
	}
}
