// Stand-in for AndEngine (org.andengine): IEntity, a node of the scene tree.
package org.andengine.entity;

import org.andengine.engine.handler.IDrawHandler;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

public interface IEntity extends IDrawHandler, IUpdateHandler {
	public static final int TAG_INVALID = Integer.MIN_VALUE;

	boolean isVisible();

	void setVisible(final boolean pVisible);

	boolean isChildrenVisible();

	void setChildrenVisible(final boolean pChildrenVisible);

	boolean isCullingEnabled();

	void setCullingEnabled(final boolean pCullingEnabled);

	boolean isIgnoreUpdate();

	void setIgnoreUpdate(final boolean pIgnoreUpdate);

	boolean isChildrenIgnoreUpdate();

	void setChildrenIgnoreUpdate(final boolean pChildrenIgnoreUpdate);

	int getTag();

	void setTag(final int pTag);

	int getZIndex();

	void setZIndex(final int pZIndex);

	Object getUserData();

	void setUserData(final Object pUserData);

	boolean hasParent();

	IEntity getParent();

	void setParent(final IEntity pEntity);

	float getX();

	float getY();

	void setX(final float pX);

	void setY(final float pY);

	void setPosition(final IEntity pOtherEntity);

	void setPosition(final float pX, final float pY);

	float getWidth();

	float getHeight();

	float getWidthScaled();

	float getHeightScaled();

	void setWidth(final float pWidth);

	void setHeight(final float pHeight);

	void setSize(final float pWidth, final float pHeight);

	boolean isRotated();

	float getRotation();

	void setRotation(final float pRotation);

	float getRotationCenterX();

	float getRotationCenterY();

	void setRotationCenterX(final float pRotationCenterX);

	void setRotationCenterY(final float pRotationCenterY);

	void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY);

	boolean isScaled();

	float getScaleX();

	float getScaleY();

	void setScaleX(final float pScaleX);

	void setScaleY(final float pScaleY);

	void setScale(final float pScale);

	void setScale(final float pScaleX, final float pScaleY);

	float getScaleCenterX();

	float getScaleCenterY();

	void setScaleCenterX(final float pScaleCenterX);

	void setScaleCenterY(final float pScaleCenterY);

	void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY);

	float getSkewX();

	float getSkewY();

	void setSkewX(final float pSkewX);

	void setSkewY(final float pSkewY);

	void setSkew(final float pSkew);

	void setSkew(final float pSkewX, final float pSkewY);

	float getSkewCenterX();

	float getSkewCenterY();

	void setSkewCenter(final float pSkewCenterX, final float pSkewCenterY);

	float getRed();

	float getGreen();

	float getBlue();

	float getAlpha();

	Color getColor();

	void setRed(final float pRed);

	void setGreen(final float pGreen);

	void setBlue(final float pBlue);

	void setAlpha(final float pAlpha);

	void setColor(final Color pColor);

	void setColor(final float pRed, final float pGreen, final float pBlue);

	void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha);

	int getChildCount();

	IEntity getChildByTag(final int pTag);

	IEntity getChildByIndex(final int pIndex);

	IEntity getFirstChild();

	IEntity getLastChild();

	void attachChild(final IEntity pEntity) throws IllegalStateException;

	boolean detachSelf();

	boolean detachChild(final IEntity pEntity);

	IEntity detachChild(final int pTag);

	void detachChildren();

	void sortChildren();

	void sortChildren(final boolean pImmediate);

	void onAttached();

	void onDetached();

	boolean contains(final float pX, final float pY);

	float[] getSceneCenterCoordinates();

	float[] convertLocalToSceneCoordinates(final float pX, final float pY);

	float[] convertLocalToSceneCoordinates(final float pX, final float pY, final float[] pReuse);

	float[] convertSceneToLocalCoordinates(final float pX, final float pY);

	float[] convertSceneToLocalCoordinates(final float pX, final float pY, final float[] pReuse);

	void registerUpdateHandler(final IUpdateHandler pUpdateHandler);

	boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler);

	void clearUpdateHandlers();

	int getUpdateHandlerCount();

	void registerEntityModifier(final IEntityModifier pEntityModifier);

	boolean unregisterEntityModifier(final IEntityModifier pEntityModifier);

	void clearEntityModifiers();

	int getEntityModifierCount();
}
