/*
 * A counter with a countdown: increment raises the count and restarts a 2-second window, and
 * update ages that window each frame.
 */
package konoha.ninja.storm.run.leaderboard;

/**
 * Counts the panda's smashes in a row: each smash while boosting or untouchable raises the combo,
 * which multiplies the smash score. The combo runs out when no smash follows within the combo
 * time.
 */
public class ComboTracker {

	/** Seconds a combo lasts after its last smash. */
	private static final float COMBO_TIME = 2.0f;

	private int value;
	private float timeLeft;

	/**
	 * One more smash in the combo.
	 */
	public void increment() {
		value++;
		// Each smash restarts the full window, so the combo lasts as long as smashes come less
		// than 2 s apart.
		timeLeft = COMBO_TIME;
	}

	/**
	 * @return the smashes in the current combo (0 when none)
	 */
	public int getValue() {
		return value;
	}

	public void update(float dt) {
		// Time is only counted while a combo is running; for example, one smash followed by 2 s
		// without another brings the value back to 0.
		if (value > 0) {
			timeLeft -= dt;
			if (timeLeft <= 0) {
				reset();
			}
		}
	}

	public void reset() {
		value = 0;
		timeLeft = 0;
	}
}
