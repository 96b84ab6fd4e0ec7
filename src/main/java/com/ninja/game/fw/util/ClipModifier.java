package com.ninja.game.fw.util;

import com.ninja.game.fw.ui.ClipEntity;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.SingleValueSpanEntityModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Eases the clip rectangle of a ClipEntity (x, y, width, height, in the entity's own coordinates)
 * from one rectangle to another over the duration; the eased value runs from 0 to 1 and every side
 * of the rectangle follows it. Clipping itself is switched on and off by the caller.
 */
public class ClipModifier extends SingleValueSpanEntityModifier {

	private final float fromX, toX;
	private final float fromY, toY;
	private final float fromWidth, toWidth;
	private final float fromHeight, toHeight;

	public ClipModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY,
			float pFromWidth, float pToWidth, float pFromHeight, float pToHeight, IEaseFunction pEaseFunction) {
		this(pDuration, pFromX, pToX, pFromY, pToY, pFromWidth, pToWidth, pFromHeight, pToHeight, null, pEaseFunction);
	}

	public ClipModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY,
			float pFromWidth, float pToWidth, float pFromHeight, float pToHeight,
			IEntityModifierListener pEntityModifierListener, IEaseFunction pEaseFunction) {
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

	protected ClipModifier(ClipModifier pClipModifier) {
		this(pClipModifier.mDuration, pClipModifier.fromX, pClipModifier.toX, pClipModifier.fromY, pClipModifier.toY,
				pClipModifier.fromWidth, pClipModifier.toWidth, pClipModifier.fromHeight, pClipModifier.toHeight,
				null, pClipModifier.mEaseFunction);
	}

	@Override
	public ClipModifier deepCopy() {
		return new ClipModifier(this);
	}

	@Override
	protected void onSetInitialValue(IEntity pEntity, float pPercentage) {
		((ClipEntity) pEntity).setClipRect(fromX, fromY, fromWidth, fromHeight);
	}

	@Override
	protected void onSetValue(IEntity pEntity, float pPercentageDone, float pPercentage) {
		((ClipEntity) pEntity).setClipRect(fromX + (toX - fromX) * pPercentage, fromY + (toY - fromY) * pPercentage,
				fromWidth + (toWidth - fromWidth) * pPercentage, fromHeight + (toHeight - fromHeight) * pPercentage);
	}
}
