/*
 * A Jumper that also spins as it moves. onScrollY derives a leftward velocityX from the elapsed
 * value, plus a spin rate proportional to it and inverse to width. Each update applies Jumper
 * physics and then lowers the rotation angle by that rate. Type 44 emits dust and plays sound 14
 * on every onScrollY call. After the tutorial reports ready and the body passes the left edge, a
 * pending step 4 pauses the game and shows step 5.
 */
package konoha.ninja.storm.run.platform;

import com.ninja.game.fw.util.ServiceLocator;
import com.ninja.game.fw.sound.SoundPlayer;

import konoha.ninja.storm.run.entity.Panda;
import konoha.ninja.storm.run.spawn.Event;
import konoha.ninja.storm.run.scene.Tutorial;
import konoha.ninja.storm.run.scene.SceneGame;

public class Pendulum extends Jumper {
	private boolean tutorialReady;
	private float swingSpeed;


	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (isActive() == false) return;

		super.onManagedUpdate(pSecondsElapsed);
		
		angle -= swingSpeed * pSecondsElapsed;
		setRotation(angle);
		
		// The tutorial path pauses the game, unlocks step 5, and the listener completes 5 when
		// shown.
		if (tutorialReady && getX() < 0 && Panda.gameOver == false) {
			final Tutorial tutorial = Tutorial.getInstance();
			if (tutorial.isPending(new int[]{4}) == true) {
				ServiceLocator.get(SceneGame.class).setPausedKeepingState(true);
				tutorial.unlock(5);
				tutorial.show(true, new PendulumListener(this, tutorial));
			}
		}
	}
	
	@Override
	public void applySpawn(final Event spawn) {
		super.applySpawn(spawn);
		velocityY = 0;
		// At width 100 this starts at about 1131 degrees per second, until the first onScrollY
		// replaces it.
		swingSpeed = 1130.9733552923255f * mWidth / 100.0f;
		setRotationCenter(getWidth() * 0.5f, getHeight() * 0.5f);
		if (spawn.getTypeId() == 44) {
			emitting = true;
		}
	}
	
	@Override
	public void onScrollY(final float elapsed) {
		final float time = elapsed / 250.0f;
		if (typeId == 33) {
			setVelocityX(time * -150.0f);
			// Example: elapsed 250 at width 100 gives velocityX -150 and 2.625 radians, about 150
			// degrees, per second; the other branch gives -100 and about 115.
			swingSpeed = -velocityX * 1.75f / mWidth * 57.295779513082320876798154814105f;
		} else {
			setVelocityX(time * -100.0f);
			swingSpeed = -velocityX * 2.00f / mWidth * 57.295779513082320876798154814105f;
			if (typeId == 44) {
				SoundPlayer.play(14);
			}
		}
		tutorialReady = Tutorial.getInstance().isReady();
	}

	/**
	 * Stops vertical movement.
	 *
	 * @return true if the body was moving up
	 */
	public boolean clearVelocityY() {
		final boolean up = velocityY < 0;
		velocityY = 0;
		return up;
	}
}
