/*
 * Follows one pointer at a time: a down picks the action from the horizontal half of the screen,
 * moves check for a single vertical swipe, and up or cancel ends the touch. While the jump is
 * held, update feeds each frame's time to the panda's bounce boost. reset drops the followed touch
 * between runs.
 */
package konoha.ninja.storm.run.input;

import com.ninja.game.fw.activity.RGame;

import konoha.ninja.storm.run.PandaRun;
import konoha.ninja.storm.run.entity.Panda;

import org.andengine.input.touch.TouchEvent;

/**
 * Turns touches on the game scene into panda actions:
 * <ul>
 * <li>a press on the left half jumps (again in the air for the double jump); holding it while the
 * panda rises makes the jump higher;</li>
 * <li>a press on the right half drops through the platform underneath or dives, or fires the rage
 * when the energy bar is full;</li>
 * <li>a swipe down of 40 px drops or dives, a swipe up fires the rage (with a full bar).</li>
 * </ul>
 * Touches arrive in camera coordinates.
 */
public class TouchController {
	private static final float SWIPE_DISTANCE = 40;

	private final Panda panda;
	/** Pointer of the touch being followed, -1 for none. */
	private int pointerId = -1;
	private float downY;
	/** The followed touch jumped and is still down. */
	private boolean held;
	/** The followed touch has made its swipe. */
	private boolean swiped;

	public TouchController(PandaRun activity, Panda panda) {
		this.panda = panda;
	}

	public boolean handleTouch(TouchEvent event) {
		if (event.isActionDown()) {
			// Every new down takes over as the followed pointer, even while an earlier finger is
			// still on the screen.
			pointerId = event.getPointerID();
			downY = event.getY();
			swiped = false;
			held = false;
			if (event.getX() < RGame.CAMERA_WIDTH * 0.5f) {
				held = true;
				panda.performAction(Panda.MODE_JUMP);
			} else if (panda.getEnergyBar().isFull()) {
				panda.performAction(Panda.MODE_POWER);
			} else {
				panda.performAction(Panda.MODE_DROP);
			}
			return true;
		}
		if (event.getPointerID() != pointerId) {
			// Events from other pointers are consumed but ignored.
			return true;
		}
		if (event.isActionMove()) {
			if (!swiped) {
				// Measured from the press; screen y grows downward, so pressing at 200 and moving
				// to 245 gives dy 45, a swipe down.
				float dy = event.getY() - downY;
				if (dy >= SWIPE_DISTANCE) {
					swiped = true;
					// A swipe ends the held jump, so the bounce boost stops, and only one swipe is
					// taken per touch.
					held = false;
					// Drop also for a swipe that began with a jump press on the left half.
					panda.performAction(Panda.MODE_DROP);
				} else if (dy <= -SWIPE_DISTANCE) {
					swiped = true;
					held = false;
					// Swipe up asks for MODE_POWER directly.
					panda.performAction(Panda.MODE_POWER);
				}
			}
		} else if (event.isActionUp() || event.isActionCancel()) {
			held = false;
			pointerId = -1;
		}
		return true;
	}

	/** While a jump is held the panda keeps rising faster (up to a limit the panda sets). */
	public void update(float secondsElapsed) {
		if (held) {
			// The frame time is passed on each frame, so the boost grows with how long the jump is
			// held.
			panda.setBounceBoost(secondsElapsed);
		}
	}

	public void reset() {
		pointerId = -1;
		held = false;
		swiped = false;
	}
}
