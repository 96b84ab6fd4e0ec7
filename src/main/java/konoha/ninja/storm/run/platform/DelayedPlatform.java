/*
 * A falling platform that waits above the screen until it is scrolled near enough, then falls
 * under Jumper's physics. applySpawn places it at Y -150 and picks a trigger distance. onScrollX
 * latches activated once the platform's screen X reaches that distance, and until then
 * onManagedUpdate skips every update, so neither gravity nor collision runs. Because bouncy is
 * set, Jumper calls onLanding on the first contact, which switches to the "_0" texture and, unless
 * the surface is unstable, emits a dust puff and starts a screen shake.
 */
package konoha.ninja.storm.run.platform;

import com.badlogic.gdx.math.MathUtils;

import konoha.ninja.storm.run.spawn.Event;
import konoha.ninja.storm.run.leaderboard.ShakeEffect;
import konoha.ninja.storm.run.pool.EntityPool;
import konoha.ninja.storm.run.progress.AnimationLookup;
import konoha.ninja.storm.run.progress.Level;
import konoha.ninja.storm.run.scene.SceneGame;
import konoha.ninja.storm.run.sprite.ParticleSprite;

public class DelayedPlatform extends Jumper {
	private String textureKey;
	private float triggerX;
	private boolean activated;

	public DelayedPlatform() {
		bouncy = true;
		return;
	}

	@Override
	public void applySpawn(final Event spawn) {
		super.applySpawn(spawn);
		setY(-150);
		// The base trigger is 420 units right of the camera, jittered by up to 25 either way.
		triggerX = 420 + MathUtils.random(-25, 25);

		/**
		 * Higher game speed moves the activation point further out.
		 */

		final float bonusX = (SceneGame.gameSpeed - 250.0f) * 0.3f;
		// Example: gameSpeed 400 gives bonusX 45, so a base of 420 becomes 465; at speed 250 or
		// below nothing is added.
		if (bonusX > 0) {
			triggerX += bonusX;
		}
		activated = false;
		return;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (activated) {
			super.onManagedUpdate(pSecondsElapsed);
		}
		return;
	}

	@Override
	public void onReset() {
		super.onReset();
		// Clears motion so the next use starts at rest and not grounded.
		grounded = false;
		velocityX = velocityY = 0;
	}

	@Override
	public void onScrollX(final float camX) {
		if (!activated) {
			// getX() - camX is the platform's on-screen X; the flag is cleared again only by
			// applySpawn.
			if (getX() - camX <= triggerX) {
				activated = true;
			}
		}
	}

	@Override
	protected void applyAnimation(final AnimationLookup data) {
		super.applyAnimation(data);
		// Stored so onLanding can switch to the landed texture.
		textureKey = data.getPrefix() + "_0.png";
	}

	@Override
	protected void onLanding(final int landingType) {
		super.onLanding(landingType);
		if (textureKey != null) {
			setTexture(textureKey);
		}

		if (landingType != Level.PLATFORM_UNSTABLE.getValue()) {
			final ParticleSprite puff = EntityPool.getInstance().obtainParticle(2);

			if (puff != null) {
				puff.setScale(2);
				puff.setAlpha(MathUtils.random(0.6f, 0.8f));
				puff.setVelocity(0, 0);
				puff.setPhysicsEnabled(true);
				// Centres the puff under the platform near its bottom edge; it then drifts upward,
				// fades from its start alpha and grows from 2 to 2.5.
				puff.setPosition(mX + mWidth*0.5f - puff.getWidth()*0.5f, mY + mHeight - puff.getWidth()*0.75f);
				puff.animateAlpha(1.0f, puff.getAlpha(), 0.0f, true);
				puff.animateScale(0.25f, 2.0f, 2.5f, false);
				puff.setAcceleration(0.0f, -50f);
				
				ShakeEffect.getInstance().start();
			}
		}
	}

	@Override
	public boolean isOffScreenLeft(final float camX) {
		// Until it has landed it is never reported off-screen left.
		if (!grounded) {
			return false;
		}
		return super.isOffScreenLeft(camX);
	}
}
