/*
 * One piece of a debris row. spawn or launch marks it active and sets a delay; update then counts
 * the delay down and applies gravity of 1200 per second squared until the piece passes the camera
 * height. Y grows downward, so negative speed lifts the piece first. reset returns it to rest for
 * pooling and leaves timer for spawn or launch to set.
 */
package konoha.ninja.storm.run.entity.ground;

import com.badlogic.gdx.math.MathUtils;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.sound.SoundPlayer;

import konoha.ninja.storm.run.scene.SceneGame;

public class Debris {
	public float posX;
	public float posY;
	private float speedX;
	private float speedY;
	private boolean active;
	private float timer;

	protected Debris() {
		this(0f, 0f);
	}

	protected Debris(float x, float y) {
		setPosition(x, y);
	}

	protected void setPosition(float x, float y) {
		posX = x;
		posY = y;
	}

	protected boolean isActive() {
		return active;
	}

	protected void update(float dt) {
		if (posY > RGame.CAMERA_HEIGHT || !active)
			return;

		if (timer > 0f)
			timer -= dt;

		// starts falling once the delay has run out
		if (timer <= 0f) {
			speedY += 1200f * dt;
			posY += speedY * dt;
			posX += speedX * dt;
		}
	}

	protected void spawn() {
		// random(0, 2) picks from 0, 1 and 2, so the sound plays about one time in three.
		if (MathUtils.random(0, 2) == 0) {
			SoundPlayer.play(24);
		}
		active = true;
		// At speed 250 both branches give 0.04; at 500 the delay is 0.02 seconds.
		if (SceneGame.gameSpeed < 250f)
			timer = 0.04f;
		else
			timer = 10 / SceneGame.gameSpeed;
		speedY = MathUtils.random(0, 100);
	}

	protected void launch(float itemDelay) {
		active = true;
		// For itemDelay 0.1 the delay is 0.06 and the speed -240, an upward hop; below 0.04 the
		// speed turns downward and the delay clamps to 0.
		timer = itemDelay - 0.04f;
		speedY = -4000f * timer;
		timer += MathUtils.random(-0.02f, 0.02f);
		speedY += MathUtils.random(-20, 20);
		if (timer < 0)
			timer = 0f;
	}

	protected Debris reset() {
		setPosition(0.0F, 0.0F);
		active = false;
		speedY = 0;
		return this;
	}

}
