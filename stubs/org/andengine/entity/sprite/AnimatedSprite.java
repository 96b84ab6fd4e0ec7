// Stand-in for AndEngine (org.andengine): AnimatedSprite, a tiled sprite that steps through its tiles over time.
package org.andengine.entity.sprite;

import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	public static final int FRAMEINDEX_INVALID = -1;
	public static final int LOOP_CONTINUOUS = IAnimationData.LOOP_CONTINUOUS;

	private boolean mAnimationRunning;
	private boolean mAnimationStartedFired;
	private int mCurrentFrameIndex;
	private long mAnimationProgress;
	private int mRemainingLoopCount;
	private IAnimationData mAnimationData = new AnimationData();
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final ShaderProgram pShaderProgram) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, pShaderProgram);
	}

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, pDrawType);
	}

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType, final ShaderProgram pShaderProgram) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, pDrawType, pShaderProgram);
	}

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject) {
		super(pX, pY, pTiledTextureRegion, pTiledSpriteVertexBufferObject);
	}

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject, final ShaderProgram pShaderProgram) {
		super(pX, pY, pTiledTextureRegion, pTiledSpriteVertexBufferObject, pShaderProgram);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final ShaderProgram pShaderProgram) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager, pShaderProgram);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager, pDrawType);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType, final ShaderProgram pShaderProgram) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager, pDrawType, pShaderProgram);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pTiledSpriteVertexBufferObject);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject, final ShaderProgram pShaderProgram) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pTiledSpriteVertexBufferObject, pShaderProgram);
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	public IAnimationData getAnimationData() {
		return this.mAnimationData;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if(this.mAnimationRunning) {
			this.onUpdateAnimation(pSecondsElapsed);
		}
	}

	private void onUpdateAnimation(final float pSecondsElapsed) {
		final IAnimationData animationData = this.mAnimationData;
		final int loopCount = animationData.getLoopCount();
		final int[] frames = animationData.getFrames();
		final long animationDuration = animationData.getAnimationDuration();

		if(!this.mAnimationStartedFired && this.mAnimationProgress == 0) {
			this.mAnimationStartedFired = true;
			this.setCurrentTileIndex(frames == null ? animationData.getFirstFrameIndex() : frames[0]);
			this.mCurrentFrameIndex = 0;
			if(this.mAnimationListener != null) {
				this.mAnimationListener.onAnimationStarted(this, loopCount);
				this.mAnimationListener.onAnimationFrameChanged(this, AnimatedSprite.FRAMEINDEX_INVALID, 0);
			}
		}

		this.mAnimationProgress += (long) (pSecondsElapsed * 1000000000L);

		if(animationDuration > 0) {
			if(loopCount == IAnimationData.LOOP_CONTINUOUS) {
				while(this.mAnimationProgress > animationDuration) {
					this.mAnimationProgress -= animationDuration;
					if(this.mAnimationListener != null) {
						this.mAnimationListener.onAnimationLoopFinished(this, this.mRemainingLoopCount, loopCount);
					}
				}
			} else {
				while(this.mAnimationProgress > animationDuration) {
					this.mAnimationProgress -= animationDuration;
					this.mRemainingLoopCount--;
					if(this.mRemainingLoopCount < 0) {
						break;
					} else if(this.mAnimationListener != null) {
						this.mAnimationListener.onAnimationLoopFinished(this, this.mRemainingLoopCount, loopCount);
					}
				}
			}
		}

		if(loopCount == IAnimationData.LOOP_CONTINUOUS || this.mRemainingLoopCount >= 0) {
			final int currentFrameIndex = animationData.calculateCurrentFrameIndex(this.mAnimationProgress);
			if(this.mCurrentFrameIndex != currentFrameIndex) {
				this.setCurrentTileIndex(frames == null ? animationData.getFirstFrameIndex() + currentFrameIndex : frames[currentFrameIndex]);
				if(this.mAnimationListener != null) {
					this.mAnimationListener.onAnimationFrameChanged(this, this.mCurrentFrameIndex, currentFrameIndex);
				}
			}
			this.mCurrentFrameIndex = currentFrameIndex;
		} else {
			this.mAnimationRunning = false;
			if(this.mAnimationListener != null) {
				this.mAnimationListener.onAnimationFinished(this);
			}
		}
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	public void stopAnimation(final int pTileIndex) {
		this.mAnimationRunning = false;
		this.setCurrentTileIndex(pTileIndex);
	}

	/* loop = true plays forever; a loop count of 0 plays once, n plays n + 1 times. */

	public void animate(final long pFrameDurationEach) {
		this.animate(pFrameDurationEach, true);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		this.animate(pFrameDurationEach, pLoop ? LOOP_CONTINUOUS : 0, null);
	}

	public void animate(final long pFrameDurationEach, final int pLoopCount) {
		this.animate(pFrameDurationEach, pLoopCount, null);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pAnimationListener) {
		this.animate(pFrameDurationEach, pLoop ? LOOP_CONTINUOUS : 0, pAnimationListener);
	}

	public void animate(final long pFrameDurationEach, final int pLoopCount, final IAnimationListener pAnimationListener) {
		final AnimationData animationData = new AnimationData();
		animationData.set(pFrameDurationEach, this.getTileCount(), pLoopCount);
		this.animate(animationData, pAnimationListener);
	}

	public void animate(final long[] pFrameDurations) {
		this.animate(pFrameDurations, true);
	}

	public void animate(final long[] pFrameDurations, final boolean pLoop) {
		this.animate(pFrameDurations, pLoop ? LOOP_CONTINUOUS : 0, null);
	}

	public void animate(final long[] pFrameDurations, final int pLoopCount) {
		this.animate(pFrameDurations, pLoopCount, null);
	}

	public void animate(final long[] pFrameDurations, final boolean pLoop, final IAnimationListener pAnimationListener) {
		this.animate(pFrameDurations, pLoop ? LOOP_CONTINUOUS : 0, pAnimationListener);
	}

	public void animate(final long[] pFrameDurations, final int pLoopCount, final IAnimationListener pAnimationListener) {
		this.animate(new AnimationData(pFrameDurations, 0, null, pLoopCount), pAnimationListener);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		this.animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop ? LOOP_CONTINUOUS : 0, null);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop, final IAnimationListener pAnimationListener) {
		this.animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop ? LOOP_CONTINUOUS : 0, pAnimationListener);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final int pLoopCount) {
		this.animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoopCount, null);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final int pLoopCount, final IAnimationListener pAnimationListener) {
		final AnimationData animationData = new AnimationData();
		animationData.set(pFrameDurations, pLastTileIndex - pFirstTileIndex + 1, null, pFirstTileIndex, pLoopCount);
		this.animate(animationData, pAnimationListener);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames) {
		this.animate(pFrameDurations, pFrames, true);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop) {
		this.animate(pFrameDurations, pFrames, pLoop ? LOOP_CONTINUOUS : 0, null);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount) {
		this.animate(pFrameDurations, pFrames, pLoopCount, null);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop, final IAnimationListener pAnimationListener) {
		this.animate(pFrameDurations, pFrames, pLoop ? LOOP_CONTINUOUS : 0, pAnimationListener);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount, final IAnimationListener pAnimationListener) {
		this.animate(new AnimationData(pFrameDurations, 0, pFrames, pLoopCount), pAnimationListener);
	}

	public void animate(final IAnimationData pAnimationData) {
		this.animate(pAnimationData, null);
	}

	public void animate(final IAnimationData pAnimationData, final IAnimationListener pAnimationListener) {
		this.mAnimationData = pAnimationData;
		this.mAnimationListener = pAnimationListener;
		this.mRemainingLoopCount = pAnimationData.getLoopCount();
		this.mAnimationProgress = 0;
		this.mAnimationStartedFired = false;
		this.mCurrentFrameIndex = 0;
		this.mAnimationRunning = true;
	}

	public static interface IAnimationListener {
		void onAnimationStarted(final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount);

		void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite, final int pOldFrameIndex, final int pNewFrameIndex);

		void onAnimationLoopFinished(final AnimatedSprite pAnimatedSprite, final int pRemainingLoopCount, final int pInitialLoopCount);

		void onAnimationFinished(final AnimatedSprite pAnimatedSprite);
	}
}
