/*
 * Base for platforms that fall under gravity and land on ground strips. Each update adds gravity
 * to velocityY, collects the PlatformManager strips lying below the body, sweeps the vertical step
 * against them through the shared sweep result, and moves. The first hit sets grounded and reports
 * the surface kind to onLanding, which subclasses override, but a fast landing that is not bouncy
 * rebounds at 30% of its speed instead. While emitting and in contact, the body throws dust and
 * sparks behind it; falling below the camera deactivates it, and entering the bottom band spawns
 * one water splash.
 */
package konoha.ninja.storm.run.platform;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.ServiceLocator;
import com.ninja.game.fw.sound.SoundPlayer;

import konoha.ninja.storm.run.collision.Border;
import konoha.ninja.storm.run.collision.SweepResult;
import konoha.ninja.storm.run.entity.ground.DebrisRow;
import konoha.ninja.storm.run.entity.ground.GroundStrip;
import konoha.ninja.storm.run.spawn.Event;
import konoha.ninja.storm.run.pool.EffectManager;
import konoha.ninja.storm.run.pool.EntityPool;
import konoha.ninja.storm.run.pool.PlatformManager;
import konoha.ninja.storm.run.progress.Level;
import konoha.ninja.storm.run.scene.SceneGame;
import konoha.ninja.storm.run.sprite.ParticleSprite;

public abstract class Jumper extends TexturedPlatform {
	/**
	 * A scratch list shared by all instances, created lazily and refilled on every update.
	 */
	private static Array<GroundStrip> nearbyBodies;
	/**
	 * One SweepResult shared by every instance and replaced by Border.sweepCollision's return, so
	 * it holds only the latest body's sweep.
	 */
	protected static SweepResult sweep;
	/**
	 * Looked up once through ServiceLocator; emitDust looks it up again if it is still null.
	 */
	private static SceneGame gameScene;
	protected float velocityY;
	protected float velocityX;
	protected boolean grounded;
	/**
	 * When true, the first contact always calls onLanding and plays sound 42, whatever the landing
	 * speed.
	 */
	protected boolean bouncy;
	protected boolean emitting;

	/**
	 * The splash latch, re-armed on each applySpawn.
	 */
	private boolean splashReady;
	/**
	 * Seconds until the next emission, rerolled in [0.1, 0.25] after each one. For a new instance
	 * it starts at 0, so its first contact frame emits at once.
	 */
	private float dustInterval;
	private float dustTimer;

	public Jumper setVelocityX(final float vx) {
		velocityX = vx;
		return this;
	}

	public Jumper setVelocityY(final float vy) {
		velocityY = vy;
		return this;
	}

	public Jumper setVelocity(final float vx, final float vy) {
		velocityX = vx;
		velocityY = vy;
		return this;
	}

	public Jumper() {
		if (sweep == null) {
			sweep = new SweepResult();
		}
		if (gameScene == null) {
			gameScene = ServiceLocator.get(SceneGame.class);
		}
	}

	@Override
	public void applySpawn(final Event spawn) {
		super.applySpawn(spawn);
		emitting = false;
		splashReady = true;
	}
	
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!isActive()) return;

		// Positive Y is down; at 60 frames per second this adds 20 to velocityY each frame.
		velocityY += 1200.0f * pSecondsElapsed;

		Array bodies = PlatformManager.getInstance().getObjects();
		if (nearbyBodies == null) {
			nearbyBodies = new Array<GroundStrip>();
		}
		nearbyBodies.clear();
		for (int i = 0; i < bodies.size; i++) {
			GroundStrip other = (GroundStrip) bodies.get(i);
			// Only strips with a larger Y, further down than this body, can be landed on.
			if (other.getY() > getY()) nearbyBodies.add(other);
		}
		
		float stepY = velocityY * pSecondsElapsed;
		// Only the vertical step is swept; horizontal motion is applied later by moveX without
		// collision.
		sweep.set(0.0f, stepY);
		sweep.setHit(false);
		sweep = Border.sweepCollision(this, false, nearbyBodies, sweep, true);

		// This applies the vertical move, and it must run before the checks below because it may
		// clear a debris hit.
		handleDebrisContact(stepY);
		if (sweep.isHit() == false) {
			if (grounded == true) {
				grounded = false;
			}
		} else {
			if (emitting) {
				dustTimer += pSecondsElapsed;
				emitDust();
			}
			// Landing is handled once, on the frame contact begins; while contact continues,
			// velocityY is held at 0.
			if (grounded == false) {
				grounded = true;
				if (bouncy) {
					// Only two kinds are reported: PLATFORM_UNSTABLE, and PLATFORM_SOLID for every
					// other kind.
					if (sweep.object.getKind() == Level.PLATFORM_UNSTABLE) {
						onLanding(Level.PLATFORM_UNSTABLE.getValue());
					} else {
						onLanding(Level.PLATFORM_SOLID.getValue());
					}
					SoundPlayer.play(42);
				} else if (velocityY < 100.0f) {
					if (sweep.object.getKind() == Level.PLATFORM_UNSTABLE) {
						onLanding(Level.PLATFORM_UNSTABLE.getValue());
					} else {
						onLanding(Level.PLATFORM_SOLID.getValue());
					}
					// Sounds only while the whole width lies left of the camera's right edge.
					if (mX < RGame.CAMERA_WIDTH - mWidth) {
						SoundPlayer.play(24);
					}
				} else {
					if (mX < RGame.CAMERA_WIDTH - mWidth) {
						if (velocityY < 300.0f) {
							SoundPlayer.play(24);
						} else {
							SoundPlayer.play(42);
						}
					}
					velocityY = -velocityY * 0.3f;
				}
			} else {
				velocityY = 0;
			}
		}
		
		moveX(velocityX * pSecondsElapsed);

		if (getY() > RGame.CAMERA_HEIGHT) {
			setActive(false);
		}

		// The latch makes the splash fire once per entry into the bottom 64 units. It re-arms after
		// leaving that band.
		if (getY() > RGame.CAMERA_HEIGHT - 64.0f) {
			if (splashReady) {
				EffectManager.getInstance().spawnWaterSplash(getX() + getWidth() * 0.5f);
				splashReady = false;
			}
		} else {
			splashReady = true;
		}
	}

	/**
	 * Emits a dust puff and a spark behind the body at random intervals.
	 */

	private void emitDust() {
		// Subtracting keeps the overshoot, e.g. a timer of 0.3 against an interval of 0.2 carries
		// 0.1 into the next wait.
		if (dustTimer >= dustInterval) {
			dustTimer -= dustInterval;
			dustInterval = MathUtils.random(0.1f, 0.25f);

			// With vX 200, puffVX falls in [-30, -10] and sparkVX in [170, 190].
			float vX = velocityX,
			      puffVX = -MathUtils.random(vX*0.05f, vX*0.15f),
			      sparkVX = vX     - MathUtils.random(vX*0.05f, vX*0.15f),
			      sparkVY = MathUtils.random(125, 200);

			if (gameScene == null) {
				gameScene = ServiceLocator.get(SceneGame.class);
			}

			// Both particles start near the bottom-right of the helper border, the puff 35 to 45
			// units in and the spark 10 to 20 units in.
			Border imaginaryBody = getHelper();
			// The game speed is subtracted too, so with vX 200 and gameSpeed 250 the puff moves at
			// -280 to -260.
			spawnDustPuff(
					imaginaryBody.realX + imaginaryBody.width - MathUtils.random(35, 45),
					imaginaryBody.realY + imaginaryBody.height - MathUtils.random(15, 20),
					puffVX - SceneGame.gameSpeed,
					0f,
					false);
			spawnSpark(
					imaginaryBody.realX + imaginaryBody.width - MathUtils.random(10, 20),
					imaginaryBody.realY + imaginaryBody.height - MathUtils.random(5, 10),
					sparkVX,
					sparkVY);
		}
	}

	private void spawnSpark(float x, float y, float vx, float vy) {
		ParticleSprite sparkle = EntityPool.getInstance().obtainParticle(1);
		sparkle.setPhysicsEnabled(true);
		// The velocities are negated, so the spark flies left and upward and the 600 acceleration
		// pulls it back down.
		sparkle.setVelocity(-vx, -vy);
		sparkle.setAcceleration(0.0f, 600f);
		sparkle.setPosition(x, y);

		sparkle.setRotation(MathUtils.random(0, 360));
		// Example: vy 150 gives 2*150/600 = 0.5 s, the time to rise and fall back to its start,
		// plus 0.05 to 0.1 s.
		sparkle.animateRotation(
			Math.abs(2*vy/600f) + MathUtils.random(0.05f, 0.1f), //2v/a = t
			-360f,
			-90f,
			true);
	}

	private void spawnDustPuff(float x, float y, float vx, float vy, boolean clockwise) {
		final float animationTime = 0.6f;

		ParticleSprite puff = EntityPool.getInstance().obtainParticle(2);
		if (puff != null) {
			puff.setScale(MathUtils.random(0.9f, 1.2f)); //try to add some noise

			puff.setPhysicsEnabled(false);
			puff.setVelocity(vx, vy);
			puff.setAcceleration(0.0f, -MathUtils.random(75, 150));
			puff.setPosition(x, y);

			puff.setAlpha(MathUtils.random(0.4f, 0.5f));

			float dustRot = MathUtils.random(90, 180); //random revolution in degrees
			dustRot = clockwise ? -dustRot : dustRot;

			//splash the particle around
			puff.animateScale(animationTime, puff.getScaleX(), puff.getScaleX() * 2, false);
			puff.animateRotation(animationTime, 0f, dustRot, false);
			// The fade lasts 0.75 s, 0.15 s longer than the scale and rotation.
			puff.animateAlpha(animationTime + 0.15f, puff.getAlpha(), 0f, true);
		}
	}

	/**
	 * Called on landing; subclasses may react to the surface type.
	 *
	 * @param landingType value of the landed-on surface kind
	 */
	protected void onLanding(int landingType) {
		return;
	}

	/**
	 * A DebrisRow hit that counts cuts velocityY to 75%, e.g. 400 becomes 300, and calls
	 * triggerNear. Any other hit, or no hit, moves by sweep.y.
	 */
	private void handleDebrisContact(final float stepY) {
		if (sweep.isHit() && sweep.object instanceof DebrisRow) {
			final DebrisRow row = (DebrisRow) sweep.object;
			// Debris contact counts only while moving down or at rest. Otherwise the hit is dropped
			// and the full unobstructed step is taken.
			if (row.collidesWith(this) && sweep.y >= 0) {
				velocityY *= 0.75f;
				row.triggerNear(this);
				moveY(sweep.y);
			} else {
				sweep.setHit(false);
				moveY(stepY);
			}
		}
		else {
			moveY(sweep.y);
		}
	}
}
