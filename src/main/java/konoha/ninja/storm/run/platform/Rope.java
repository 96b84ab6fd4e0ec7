package konoha.ninja.storm.run.platform;

import com.badlogic.gdx.math.MathUtils;

import konoha.ninja.storm.run.collision.Border;
import konoha.ninja.storm.run.collision.Penetration;
import konoha.ninja.storm.run.entity.Panda;
import konoha.ninja.storm.run.entity.TexturedGameEntity;
import konoha.ninja.storm.run.spawn.Event;
import konoha.ninja.storm.run.leaderboard.TextureCache;

/**
 * Rope the player can hook onto. angle is measured from vertical in degrees and rests at
 * MAX_ANGLE.
 */
public class Rope extends TexturedGameEntity {
	private static final int MAX_ANGLE = 60;
	private static final int SWING_SPEED = 80;
	
	/**
	 * Shared scratch box for the player. Every hook test overwrites it.
	 */
	private static Border ropeBody = new Border();
	private Panda hookedPlayer;

	private byte state;
	private float ropeLength;
	private float anchorX;
	private float anchorY;
	private boolean attached;

	public Rope() {
		super(TextureCache.getInstance().getTexture("rope.png"));
		return;
	}
	
	/**
	 * @param player
	 * @param searchMargin margin passed to the penetration test
	 * @return true if rope was hooked
	 */
	
	public boolean attach(final Panda player, final float searchMargin) {
		if (attached == false && hookRope(player, searchMargin)) {
			return true;
		}

		return false;
	}
	
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (isActive() == false) return;
		
		// Rotates about the top-left corner.
		setRotationCenter(0, 0);

		setRotation(angle);

		if (attached) {
			if (hookedPlayer != null) {
				float dX = (getX() - hookedPlayer.getX()) - anchorX,
					  dY = (getY() - hookedPlayer.getY()) - anchorY;

				//note that, the angle we need in this case is between `rope` and y-axis, not horizontal
				angle = (float)Math.atan((-dX/dY)) * 57.295779513082320876798154814105f;

				// Swinging past -60 degrees releases the player. With no player left, the rope
				// swings back to +60 and detaches.
				if (angle <= -MAX_ANGLE) {
					releasePlayer();
					state = 1;
					return;
				}

				if (hookedPlayer.isSwinging()) {
					// Puts the player on the arc. A length of 200 at 60 degrees gives 100 below
					// the rope's top.
					final float	hy = (float)(getY() + ropeLength * Math.cos(angle * 0.0174532925f));
					hookedPlayer.setY(hy - anchorY);
					
					if (Math.abs(getSpeed()) <= MAX_ANGLE) {
						float abs = Math.abs(getSpeed() + 10);
						// Capping at 70 keeps the factor (70 - abs)/70 from going negative.
						if (abs > 70) {
							abs = 70;
						}
						hookedPlayer.swingBonus = (float)(Math.sqrt(hookedPlayer.getBaseSpeed() * ropeLength) * (70 - abs)/70);
					
						final float rangeY = ropeLength * MathUtils.cosDeg(getSpeed());
						float rise = rangeY - 110;
						if (rise < 15) {
							rise = 15;
						}
						// This is the speed needed to climb rise px under gravity 1200. The minimum
						// rise of 15 gives about 190.
						hookedPlayer.jumpPower = (float) Math.sqrt(2 * 1200 * rise);
					}
				} else {
					// Letting go of jump drops the player while the rope stays attached and swings
					// back.
					hookedPlayer = null;
				}
			} else {
				angle += SWING_SPEED * pSecondsElapsed;
				if (angle >= MAX_ANGLE) {
					angle = MAX_ANGLE;
					attached = false;
				}
			}
			
			if (state > 0) {
				if (angle >= MAX_ANGLE) {
					attached = false;
				}
			}
		}
	}

	/**
	 * The `Rope` is never removed while a player hangs on it.
	 *
	 * @param camX
	 * @return
	 */

	@Override
	public boolean isOffScreenLeft(final float camX) {
		// A hanging player keeps the rope alive wherever the camera is.
		return hookedPlayer == null && camX < -getHeight();
	}
	
	@Override
	public boolean isGreater(final float y, final float camMaxY) {
		return y > (getHeight() + camMaxY);
	}

	@Override
	public void applySpawn(final Event spawn) {
		super.applySpawn(spawn);
		reset();
		return;
	}

	@Override
	public void reset() {
		super.reset();
		attached = false;
		state = 0;
		angle = MAX_ANGLE;
		return;
	}

	/**
	 * Looks for a rope segment touching the player and hooks the player to it.
	 *
	 * @param player
	 * @param searchMargin
	 * @return true if the rope was hooked
	 */

	private boolean hookRope(final Panda player, final float searchMargin) {
		ropeBody.set(35, 0, 10, 10);
		ropeBody.placeOn(player);

		final Border imaginaryBody = getHelper();

		final float cos60 = (float)Math.cos(MathUtils.PI / 3.0f);
		// Counts the rows of helper boxes that fit in cos 60 of the height, which is half. Height
		// 300 with boxes of 30 gives 5.
		final int maxRow = (int)((cos60 * getHeight()) / imaginaryBody.height);
		final float tan60 = (float)Math.tan(MathUtils.PI / 3.0f);

		// Up to nine candidate rows are tested, starting at maxRow - 1 and moving upward to row 0 at
		// the rope's top; a row above the top would give the rope no length.
		for (int row = 0; row < 9 && row < maxRow; ++row) {
			final int maskedRow = maxRow - row - 1;

			// Each row steps tan 60, about 1.73 box widths, left per box height, following a 60
			// degree slant.
			imaginaryBody.realX = getX() + (getWidth() * 0.5f) - imaginaryBody.width - maskedRow * imaginaryBody.width * tan60;
			imaginaryBody.realY = getY() + maskedRow * imaginaryBody.height;

			final Penetration collision = Border.computePenetration(ropeBody, imaginaryBody, searchMargin, 0);
			if (collision != null) {
				// -1 marks hooked. Release sets it to 1.
				state = (byte)-1;
				attached = true;
				hookedPlayer = player;

				angle = MAX_ANGLE;

				// The distance to the bottom of the hooked row divided by cos 60. Row 2 with
				// height 30 gives 90 / 0.5 = 180.
				ropeLength = (maskedRow * imaginaryBody.height + imaginaryBody.height) / cos60;
				anchorX = collision.x + 35;
				anchorY = collision.y + 27;
				return true;
			}
		}

		return false;
	}
	
	private void releasePlayer() {
		if (hookedPlayer != null) {
			if (hookedPlayer.isSwinging() == true) {
				hookedPlayer.performAction(0);
			}

			hookedPlayer = null;
		}
	}
}
