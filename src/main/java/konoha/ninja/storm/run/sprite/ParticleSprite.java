/*
 * Moves an AndEngine sprite by simple integration in onManagedUpdate and drives its looks through
 * entity modifiers. The caller sets the type, texture, velocity, acceleration, offset and active
 * flag, then starts tweens. A tween started with release finishes by calling
 * EntityPool.releaseParticle, and reset clears motion and looks for the next use. setKind,
 * setRunning, setPhysicsEnabled and the animate methods only forward to their counterparts.
 */
package konoha.ninja.storm.run.sprite;

import konoha.ninja.storm.run.pool.EntityPool;
import konoha.ninja.storm.run.scene.SceneGame;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

/**
 * A pooled effect particle (smoke, sparks, leaves, feathers ...). Each update it moves by its
 * velocity, which its acceleration changes, plus a constant drift (the offset). An active particle
 * belongs to the world and also scrolls left with it, at the game speed; an inactive one keeps its
 * place on screen. Fades, scales and turns are timed tweens; a tween started with release set
 * hands the particle back to EntityPool when it ends.
 */
public class ParticleSprite extends Sprite {

	/** Which EntityPool pool the particle belongs to (EntityPool.obtainParticle types). */
	private int type;

	private float velocityX;
	private float velocityY;
	private float accelerationX;
	private float accelerationY;
	private float offsetX;
	private float offsetY;
	private boolean active;

	/**
	 * One listener per particle, shared by every releasing tween. If several tweens of one
	 * particle are started with release, each calls releaseParticle when it finishes.
	 */
	private final IEntityModifier.IEntityModifierListener releaseListener = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			// Releases the outer particle rather than pItem, so the particle handed back is always
			// this one.
			EntityPool.getInstance().releaseParticle(ParticleSprite.this);
		}
	};

	public ParticleSprite(ITextureRegion region, VertexBufferObjectManager vertexBufferObjectManager) {
		super(0, 0, region, vertexBufferObjectManager);
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setKind(int type) {
		setType(type);
	}

	public int getType() {
		return type;
	}

	/**
	 * Shows another region and takes its size.
	 */
	public void setTexture(ITextureRegion region) {
		// Unlike BaseSprite.setRegion, the size is taken from the new region as it is, with no
		// stretch kept.
		mTextureRegion = region;
		onUpdateTextureCoordinates();
		setSize(region.getWidth(), region.getHeight());
	}

	/** In px per second; positive y is down. */
	public void setVelocity(float x, float y) {
		velocityX = x;
		velocityY = y;
	}

	/** In px per second per second. */
	public void setAcceleration(float x, float y) {
		accelerationX = x;
		accelerationY = y;
	}

	/**
	 * A constant drift in px per second, added to the velocity.
	 */
	public void setOffset(int x, int y) {
		// Whole px per second only, since the parameters are ints.
		offsetX = x;
		offsetY = y;
	}

	/**
	 * Whether the particle belongs to the world and scrolls left with it.
	 */
	public void setActive(boolean active) {
		this.active = active;
	}

	public void setRunning(boolean running) {
		setActive(running);
	}

	public void setPhysicsEnabled(boolean enabled) {
		setActive(enabled);
	}

	public void startFade(float duration, float from, float to, boolean release) {
		// A null listener means the tween ends without any release.
		registerEntityModifier(new AlphaModifier(duration, from, to, release ? releaseListener : null));
	}

	public void startScale(float duration, float from, float to, boolean release) {
		registerEntityModifier(new ScaleModifier(duration, from, to, release ? releaseListener : null));
	}

	public void startRotation(float duration, float from, float to, boolean release) {
		registerEntityModifier(new RotationModifier(duration, from, to, release ? releaseListener : null));
	}

	public void animateAlpha(float duration, float from, float to, boolean release) {
		startFade(duration, from, to, release);
	}

	public void animateScale(float duration, float from, float to, boolean release) {
		startScale(duration, from, to, release);
	}

	public void animateRotation(float duration, float from, float to, boolean release) {
		startRotation(duration, from, to, release);
	}

	/**
	 * Stops the particle and clears its tweens and looks, ready for its next use. Visibility and
	 * the update flag are left to the pool.
	 */
	@Override
	public void reset() {
		// Tweens are cleared first, so a tween still running cannot release or change the particle
		// after it is reset.
		clearEntityModifiers();
		velocityX = velocityY = 0;
		accelerationX = accelerationY = 0;
		offsetX = offsetY = 0;
		active = false;
		// Alpha, scale and rotation go back to 1, 1 and 0, undoing whatever the cleared tweens
		// left behind.
		setAlpha(1);
		setScale(1);
		setRotation(0);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Velocity is updated before it is used, so acceleration already acts in the same frame.
		velocityX += accelerationX * pSecondsElapsed;
		velocityY += accelerationY * pSecondsElapsed;
		float dx = velocityX + offsetX;
		if (active) {
			// The game speed is subtracted as px per second, like the velocity. Example: velocity
			// and offset 0, active, game speed 300 and 0.02 s elapsed move the particle 6 px left.
			dx -= SceneGame.gameSpeed;
		}
		final float dy = velocityY + offsetY;
		// setPosition is skipped when nothing moves.
		if (dx != 0 || dy != 0) {
			setPosition(mX + dx * pSecondsElapsed, mY + dy * pSecondsElapsed);
		}
	}
}
