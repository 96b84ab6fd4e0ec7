// Stand-in for AndEngine (org.andengine): IEntity, a node of the scene tree.
package org.andengine.entity;

import org.andengine.engine.handler.IDrawHandler;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public interface IEntity extends IDrawHandler, IUpdateHandler {
	public static final int TAG_INVALID = Integer.MIN_VALUE;

	boolean isVisible();

	int getZIndex();

	IEntity getParent();

	void setParent(final IEntity pEntity);

	float getX();

	float getY();

	void setX(final float pX);

	void setY(final float pY);

	void setPosition(final float pX, final float pY);

	float getWidth();

	float getHeight();

	void setSize(final float pWidth, final float pHeight);

	void setRotation(final float pRotation);

	float getScaleX();

	void setScale(final float pScale);

	void setScale(final float pScaleX, final float pScaleY);

	void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY);

	float getRed();

	float getGreen();

	float getBlue();

	float getAlpha();

	void setAlpha(final float pAlpha);

	void setColor(final float pRed, final float pGreen, final float pBlue);

	int getChildCount();

	IEntity getChildByIndex(final int pIndex);

	IEntity getLastChild();

	void attachChild(final IEntity pEntity);

	boolean detachSelf();

	boolean detachChild(final IEntity pEntity);

	void sortChildren();

	float[] convertLocalToSceneCoordinates(final float pX, final float pY);

	void registerEntityModifier(final IEntityModifier pEntityModifier);

	void clearEntityModifiers();
}
