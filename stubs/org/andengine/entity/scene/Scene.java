// Stand-in for AndEngine (org.andengine): Scene, the root entity with a background, a child scene, touch areas and a scene-touch listener.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.list.SmartList;

public class Scene extends Entity {
	protected Scene mParentScene;
	protected Scene mChildScene;
	private boolean mChildSceneModalDraw;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;

	protected SmartList<ITouchArea> mTouchAreas = new SmartList<ITouchArea>();

	private IOnSceneTouchListener mOnSceneTouchListener;

	private IBackground mBackground = new Background(0, 0, 0);
	private boolean mBackgroundEnabled = true;

	public Scene() {
	}

	// ===== background =====

	public void setBackground(final IBackground pBackground) {
		this.mBackground = pBackground;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
		this.mBackgroundEnabled = pEnabled;
	}

	// ===== listeners =====

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	// ===== child scene =====

	public Scene getChildScene() {
		return this.mChildScene;
	}

	public boolean hasChildScene() {
		return this.mChildScene != null;
	}

	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		pChildScene.setParentScene(this);
		this.mChildScene = pChildScene;
		this.mChildSceneModalDraw = pModalDraw;
		this.mChildSceneModalUpdate = pModalUpdate;
		this.mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		this.mChildScene = null;
	}

	public void setParentScene(final Scene pParentScene) {
		this.mParentScene = pParentScene;
	}

	/** Leaves this scene: clears its own child scene and removes it from its parent scene. */
	public void back() {
		this.clearChildScene();
		if(this.mParentScene != null) {
			this.mParentScene.clearChildScene();
			this.mParentScene = null;
		}
	}

	// ===== touch areas =====

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public ArrayList<ITouchArea> getTouchAreas() {
		return this.mTouchAreas;
	}

	// ===== update =====

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		final Scene childScene = this.mChildScene;
		if(childScene == null || !this.mChildSceneModalUpdate) {
			if(this.mBackground != null) {
				this.mBackground.onUpdate(pSecondsElapsed);
			}
			super.onManagedUpdate(pSecondsElapsed);
		}
		if(childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
		super.reset();
		this.clearChildScene();
	}

	// ===== touch =====

	/**
	 * A touch in this scene's coordinates: the child scene gets it first (and keeps it when its touch is modal), then
	 * the visible touch areas containing the point, top-most first, then the scene-touch listener.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float sceneTouchEventX = pSceneTouchEvent.getX();
		final float sceneTouchEventY = pSceneTouchEvent.getY();

		final Scene childScene = this.mChildScene;
		if(childScene != null) {
			if(this.onChildSceneTouchEvent(pSceneTouchEvent)) {
				return true;
			} else if(this.mChildSceneModalTouch) {
				return false;
			}
		}

		/* The touch area registered last (top-most) gets a touch first. */
		final ArrayList<ITouchArea> touchAreas = new ArrayList<ITouchArea>(this.mTouchAreas);
		for(int n = touchAreas.size() - 1; n >= 0; n--) {
			final ITouchArea touchArea = touchAreas.get(n);
			if(!Scene.isShown(touchArea) || !touchArea.contains(sceneTouchEventX, sceneTouchEventY)) {
				continue;
			}
			// AndEngine can also bind a touch to the area hit on ACTION_DOWN and lets an
			// IOnAreaTouchListener take a touch the area itself did not handle; this stub has
			// neither, so every event is matched to the areas afresh and only the area's own
			// onAreaTouched decides.
			if(this.onAreaTouchEvent(pSceneTouchEvent, sceneTouchEventX, sceneTouchEventY, touchArea)) {
				return true;
			}
		}

		if(this.mOnSceneTouchListener != null) {
			return this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
		}
		return false;
	}

	protected boolean onChildSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		return this.mChildScene.onSceneTouchEvent(pSceneTouchEvent);
	}

	private boolean onAreaTouchEvent(final TouchEvent pSceneTouchEvent, final float pSceneTouchEventX, final float pSceneTouchEventY, final ITouchArea pTouchArea) {
		final float[] touchAreaLocalCoordinates = pTouchArea.convertSceneToLocalCoordinates(pSceneTouchEventX, pSceneTouchEventY);
		return pTouchArea.onAreaTouched(pSceneTouchEvent, touchAreaLocalCoordinates[0], touchAreaLocalCoordinates[1]);
	}

	/** A touch area that is an entity counts only while it and all its parents are visible. */
	private static boolean isShown(final ITouchArea pTouchArea) {
		if(!(pTouchArea instanceof IEntity)) {
			return true;
		}
		for(IEntity entity = (IEntity) pTouchArea; entity != null; entity = entity.getParent()) {
			if(!entity.isVisible()) {
				return false;
			}
		}
		return true;
	}

	// ===== drawing (never reached) =====

	@Override
	protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
		final Scene childScene = this.mChildScene;
		if(childScene == null || !this.mChildSceneModalDraw) {
			if(this.mBackgroundEnabled && this.mBackground != null) {
				this.mBackground.onDraw(pGLState, pCamera);
			}
			super.onManagedDraw(pGLState, pCamera);
		}
		if(childScene != null) {
			childScene.onDraw(pGLState, pCamera);
		}
	}
}
