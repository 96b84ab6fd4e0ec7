// Stand-in for AndEngine (org.andengine): Entity, a scene-tree node with position (top-left), size, scale, rotation, colour, children, modifiers and update handlers.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.UpdateHandlerList;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.list.SmartList;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ModifierList;

public class Entity implements IEntity {
	private static final Comparator<IEntity> ZINDEX_COMPARATOR = new Comparator<IEntity>() {
		@Override
		public int compare(final IEntity pEntityA, final IEntity pEntityB) {
			return Integer.compare(pEntityA.getZIndex(), pEntityB.getZIndex());
		}
	};
	protected boolean mVisible = true;
	protected boolean mIgnoreUpdate;
	protected int mTag = IEntity.TAG_INVALID;
	protected int mZIndex = 0;
	protected IEntity mParent;
	protected SmartList<IEntity> mChildren = new SmartList<IEntity>(4);
	private final ModifierList<IEntity> mEntityModifiers = new ModifierList<IEntity>(this);
	private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList(4);

	protected final Color mColor = new Color(1, 1, 1, 1);

	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;

	protected float mRotation = 0;
	protected float mRotationCenterX = 0;
	protected float mRotationCenterY = 0;

	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mScaleCenterX = 0;
	protected float mScaleCenterY = 0;

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	// ===== flags, tag =====

	@Override
	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		this.mIgnoreUpdate = pIgnoreUpdate;
	}

	public int getTag() {
		return this.mTag;
	}

	public void setTag(final int pTag) {
		this.mTag = pTag;
	}

	@Override
	public int getZIndex() {
		return this.mZIndex;
	}

	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	// ===== parent =====

	@Override
	public IEntity getParent() {
		return this.mParent;
	}

	@Override
	public void setParent(final IEntity pEntity) {
		this.mParent = pEntity;
	}

	// ===== position and size =====

	@Override
	public float getX() {
		return this.mX;
	}

	@Override
	public float getY() {
		return this.mY;
	}

	@Override
	public void setX(final float pX) {
		this.mX = pX;
	}

	@Override
	public void setY(final float pY) {
		this.mY = pY;
	}

	public void setPosition(final IEntity pOtherEntity) {
		this.setPosition(pOtherEntity.getX(), pOtherEntity.getY());
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	@Override
	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	// ===== rotation, scale =====

	public float getRotation() {
		return this.mRotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		this.mRotationCenterX = pRotationCenterX;
		this.mRotationCenterY = pRotationCenterY;
	}

	@Override
	public float getScaleX() {
		return this.mScaleX;
	}

	public float getScaleY() {
		return this.mScaleY;
	}

	public void setScaleX(final float pScaleX) {
		this.mScaleX = pScaleX;
	}

	@Override
	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	@Override
	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	public void setScaleCenterX(final float pScaleCenterX) {
		this.mScaleCenterX = pScaleCenterX;
	}

	@Override
	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		this.mScaleCenterX = pScaleCenterX;
		this.mScaleCenterY = pScaleCenterY;
	}

	// ===== colour =====

	@Override
	public float getRed() {
		return this.mColor.getRed();
	}

	@Override
	public float getGreen() {
		return this.mColor.getGreen();
	}

	@Override
	public float getBlue() {
		return this.mColor.getBlue();
	}

	@Override
	public float getAlpha() {
		return this.mColor.getAlpha();
	}

	public Color getColor() {
		return this.mColor;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		this.mColor.setAlpha(pAlpha);
		this.onUpdateColor();
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mColor.set(pRed, pGreen, pBlue);
		this.onUpdateColor();
	}

	protected void onUpdateColor() {
	}

	// ===== children =====

	@Override
	public int getChildCount() {
		return this.mChildren == null ? 0 : this.mChildren.size();
	}

	@Override
	public IEntity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	@Override
	public IEntity getLastChild() {
		return this.getChildCount() == 0 ? null : this.mChildren.get(this.mChildren.size() - 1);
	}

	@Override
	public void attachChild(final IEntity pEntity) {
		if(pEntity.getParent() != null) {
			throw new IllegalStateException(pEntity + " is attached already");
		}
		if(this.mChildren == null) {
			this.mChildren = new SmartList<IEntity>(4);
		}
		this.mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	@Override
	public boolean detachSelf() {
		final IEntity parent = this.mParent;
		if(parent != null) {
			return parent.detachChild(this);
		}
		return false;
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		if(this.mChildren == null) {
			return false;
		}
		for(int i = 0; i < this.mChildren.size(); i++) {
			if(this.mChildren.get(i) == pEntity) {
				this.mChildren.remove(i);
				pEntity.setParent(null);
				return true;
			}
		}
		return false;
	}

	@Override
	public void sortChildren() {
		this.sortChildren(true);
	}

	public void sortChildren(final boolean pImmediate) {
		/* Nothing is drawn here, so a deferred sort is done right away too. Stable: equal z-indices keep their order. */
		if(this.mChildren != null) {
			Collections.sort(this.mChildren, ZINDEX_COMPARATOR);
		}
	}

	// ===== coordinates =====

	/** Local point to the parent's coordinates: scale about the scale centre, rotate about the rotation centre, translate by (x, y). */
	protected void localToParent(final float[] pPoint) {
		float x = pPoint[0];
		float y = pPoint[1];
		if(this.mScaleX != 1 || this.mScaleY != 1) {
			x = (x - this.mScaleCenterX) * this.mScaleX + this.mScaleCenterX;
			y = (y - this.mScaleCenterY) * this.mScaleY + this.mScaleCenterY;
		}
		if(this.mRotation != 0) {
			final double angle = Math.toRadians(this.mRotation);
			final float cos = (float) Math.cos(angle);
			final float sin = (float) Math.sin(angle);
			final float dx = x - this.mRotationCenterX;
			final float dy = y - this.mRotationCenterY;
			x = this.mRotationCenterX + dx * cos - dy * sin;
			y = this.mRotationCenterY + dx * sin + dy * cos;
		}
		pPoint[0] = x + this.mX;
		pPoint[1] = y + this.mY;
	}

	/** The inverse of {@link #localToParent(float[])}. */
	protected void parentToLocal(final float[] pPoint) {
		float x = pPoint[0] - this.mX;
		float y = pPoint[1] - this.mY;
		if(this.mRotation != 0) {
			final double angle = Math.toRadians(-this.mRotation);
			final float cos = (float) Math.cos(angle);
			final float sin = (float) Math.sin(angle);
			final float dx = x - this.mRotationCenterX;
			final float dy = y - this.mRotationCenterY;
			x = this.mRotationCenterX + dx * cos - dy * sin;
			y = this.mRotationCenterY + dx * sin + dy * cos;
		}
		if(this.mScaleX != 1 || this.mScaleY != 1) {
			x = (x - this.mScaleCenterX) / this.mScaleX + this.mScaleCenterX;
			y = (y - this.mScaleCenterY) / this.mScaleY + this.mScaleCenterY;
		}
		pPoint[0] = x;
		pPoint[1] = y;
	}

	public float[] getSceneCenterCoordinates() {
		return this.convertLocalToSceneCoordinates(this.getWidth() * 0.5f, this.getHeight() * 0.5f);
	}

	@Override
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		// Each call here returns a new array; the library's two-argument form returns one shared
		// array that the next call overwrites.
		return this.convertLocalToSceneCoordinates(pX, pY, new float[2]);
	}

	public float[] convertLocalToSceneCoordinates(final float pX, final float pY, final float[] pReuse) {
		pReuse[0] = pX;
		pReuse[1] = pY;
		IEntity entity = this;
		while(entity != null) {
			if(entity instanceof Entity) {
				((Entity) entity).localToParent(pReuse);
			} else {
				pReuse[0] += entity.getX();
				pReuse[1] += entity.getY();
			}
			entity = entity.getParent();
		}
		return pReuse;
	}

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		// A new array here too, where the library reuses one shared array.
		return this.convertSceneToLocalCoordinates(pX, pY, new float[2]);
	}

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY, final float[] pReuse) {
		final ArrayList<IEntity> chain = new ArrayList<IEntity>();
		for(IEntity entity = this; entity != null; entity = entity.getParent()) {
			chain.add(entity);
		}
		pReuse[0] = pX;
		pReuse[1] = pY;
		for(int i = chain.size() - 1; i >= 0; i--) {
			final IEntity entity = chain.get(i);
			if(entity instanceof Entity) {
				((Entity) entity).parentToLocal(pReuse);
			} else {
				pReuse[0] -= entity.getX();
				pReuse[1] -= entity.getY();
			}
		}
		return pReuse;
	}

	/** Whether the scene point lies on this entity's (transformed) rectangle. */
	public boolean contains(final float pX, final float pY) {
		// The library's plain Entity always answers false, leaving the rectangle test to its
		// shapes; here any entity with a positive size is tested.
		final float width = this.getWidth();
		final float height = this.getHeight();
		if(width <= 0 || height <= 0) {
			return false;
		}
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[1] >= 0 && local[0] <= width && local[1] <= height;
	}

	// ===== update handlers and modifiers =====

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		this.mUpdateHandlers.clear();
	}

	@Override
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	@Override
	public void clearEntityModifiers() {
		this.mEntityModifiers.clear();
	}

	// ===== update =====

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if(!this.mIgnoreUpdate) {
			this.onManagedUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		this.mEntityModifiers.onUpdate(pSecondsElapsed);
		this.mUpdateHandlers.onUpdate(pSecondsElapsed);

		if(this.mChildren != null) {
			final SmartList<IEntity> children = this.mChildren;
			for(int i = 0; i < children.size(); i++) {
				final IEntity child = children.get(i);
				child.onUpdate(pSecondsElapsed);
				if(child.getParent() != this && i < children.size() && children.get(i) != child) {
					/* The child detached itself: the next one moved into its place. */
					i--;
				}
			}
		}
	}

	@Override
	public void reset() {
		this.mVisible = true;
		this.mIgnoreUpdate = false;

		this.mRotation = 0;
		this.mScaleX = 1;
		this.mScaleY = 1;

		this.mColor.reset();
		this.onUpdateColor();

		this.mEntityModifiers.reset();

		if(this.mChildren != null) {
			for(int i = 0; i < this.mChildren.size(); i++) {
				this.mChildren.get(i).reset();
			}
		}
	}

	// ===== drawing (never reached: nothing is drawn here) =====

	@Override
	public void onDraw(final GLState pGLState, final Camera pCamera) {
		if(this.mVisible) {
			this.onManagedDraw(pGLState, pCamera);
		}
	}

	protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
		pGLState.pushModelViewGLMatrix();
		this.applyTranslation(pGLState);
		this.preDraw(pGLState, pCamera);
		this.draw(pGLState, pCamera);
		this.postDraw(pGLState, pCamera);
		if(this.mChildren != null) {
			for(int i = 0; i < this.mChildren.size(); i++) {
				this.mChildren.get(i).onDraw(pGLState, pCamera);
			}
		}
		pGLState.popModelViewGLMatrix();
	}

	protected void preDraw(final GLState pGLState, final Camera pCamera) {
	}

	protected void draw(final GLState pGLState, final Camera pCamera) {
	}

	protected void postDraw(final GLState pGLState, final Camera pCamera) {
	}

	protected void applyTranslation(final GLState pGLState) {
		pGLState.translateModelViewGLMatrixf(this.mX, this.mY, 0);
	}
}
