// Stand-in for AndEngine (org.andengine): Engine, ticks the camera/HUD and the scene from a main-looper Handler and routes view touches.
package org.andengine.engine;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public class Engine implements View.OnTouchListener {
	/** Milliseconds between two ticks of the host loop. */
	public static final long TICK_INTERVAL_MILLISECONDS = 16;
	protected final Camera mCamera;
	protected Scene mScene;

	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();

	private boolean mRunning;
	private long mLastTickMilliseconds;
	private int mSurfaceWidth;
	private int mSurfaceHeight;

	private Handler mHandler;
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			Engine.this.onTick();
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
	}

	// ===== host loop =====

	/** Starts ticking: every {@link #TICK_INTERVAL_MILLISECONDS} the main looper calls {@link #onUpdate(long)} with the real elapsed time. */
	public synchronized void start() {
		if(!this.mRunning) {
			this.mRunning = true;
			this.mLastTickMilliseconds = SystemClock.uptimeMillis();
			if(this.mHandler == null) {
				// Ticks run on the main thread here; the library's engine updates on its own
				// thread.
				this.mHandler = new Handler(Looper.getMainLooper());
			}
			this.mHandler.postDelayed(this.mTick, TICK_INTERVAL_MILLISECONDS);
		}
	}

	public synchronized void stop() {
		if(this.mRunning) {
			this.mRunning = false;
			if(this.mHandler != null) {
				this.mHandler.removeCallbacks(this.mTick);
			}
		}
	}

	private void onTick() {
		if(!this.mRunning) {
			return;
		}
		final long now = SystemClock.uptimeMillis();
		// uptimeMillis counts whole milliseconds, so a 17 ms gap becomes 17000000 ns and then
		// 0.017 s; the library's engine measures with System.nanoTime.
		final long elapsedNanoseconds = (now - this.mLastTickMilliseconds) * 1000000L;
		this.mLastTickMilliseconds = now;
		/* Re-posted first so the loop goes on even when an update throws. */
		this.mHandler.postDelayed(this.mTick, TICK_INTERVAL_MILLISECONDS);
		try {
			this.onUpdate(elapsedNanoseconds);
		} catch(final InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** One engine step: the camera (HUD), then the scene (with its child scene). */
	public void onUpdate(final long pNanosecondsElapsed) throws InterruptedException {
		// The library's engine also ticks its own registered update handlers here; this one keeps
		// none.
		final float secondsElapsed = pNanosecondsElapsed / 1000000000f;
		this.getCamera().onUpdate(secondsElapsed);

		if(this.mScene != null) {
			this.mScene.onUpdate(secondsElapsed);
		}
	}

	// ===== touches =====

	/** A touch on the content view: converted to camera coordinates, offered to the camera's HUD, then to the scene. */
	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		// Each touch is handled at once on the calling thread; the library's engine queues it for
		// its update thread.
		if(!this.mRunning) {
			return false;
		}
		if(pView != null) {
			this.mSurfaceWidth = pView.getWidth();
			this.mSurfaceHeight = pView.getHeight();
		}
		final int actionMasked = pMotionEvent.getActionMasked();
		final int action;
		final int pointerIndex;
		switch(actionMasked) {
			case MotionEvent.ACTION_POINTER_DOWN:
				action = TouchEvent.ACTION_DOWN;
				pointerIndex = pMotionEvent.getActionIndex();
				break;
			case MotionEvent.ACTION_POINTER_UP:
				action = TouchEvent.ACTION_UP;
				pointerIndex = pMotionEvent.getActionIndex();
				break;
			default:
				action = actionMasked;
				pointerIndex = 0;
				break;
		}
		this.onTouchEvent(TouchEvent.obtain(pMotionEvent.getX(pointerIndex), pMotionEvent.getY(pointerIndex), action, pMotionEvent.getPointerId(pointerIndex)));
		return true;
	}

	/** A touch in surface (view) pixels. */
	public boolean onTouchEvent(final TouchEvent pSurfaceTouchEvent) {
		final Camera camera = this.getCamera();
		camera.convertSurfaceToSceneTouchEvent(pSurfaceTouchEvent, this.mSurfaceWidth, this.mSurfaceHeight);
		if(camera.hasHUD() && camera.getHUD().onSceneTouchEvent(pSurfaceTouchEvent)) {
			return true;
		}
		return this.mScene != null && this.mScene.onSceneTouchEvent(pSurfaceTouchEvent);
	}

	// ===== accessors =====

	public Camera getCamera() {
		return this.mCamera;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}
}
