package konoha.ninja.storm.run.entity.timer;

import konoha.ninja.storm.run.powerup.data.ShieldData;

/**
 * The Class ShieldTimer.
 */
public class ShieldTimer extends ProgressTimer<ShieldData> {

    /** The elapsed. */
    private float elapsed;

    /** The duration. */
    private float duration;

    /**
     * Sets the duration.
     * 
     * @param duration the new duration
     */
    public void setDuration(final float duration) {
        this.duration = duration;
    }

    /**
     * Gets the remaining.
     * 
     * @return the remaining
     */
    public float getRemaining() {
        return duration - elapsed;
    }

    /**
     * Increases the elapsed time.
     * 
     * @param delta the amount of seconds to add
     */
    public void addElapsed(final float delta) {
        // Shortens the shield from outside update; getRemaining reflects it at once, the finish
        // check only on the next update.
        elapsed += delta;
    }

    @Override
    public void setActive(final boolean active) {
        super.setActive(active);

        // Reset on both activation and deactivation, so a new shield always gets the full
        // duration.
        elapsed = 0;
    }

    /**
     * Update.
     */
    public int update(final float secondsElapsed) {
        int state = TimerState.STATE_BLOCKED;

        if (isActive()) {
            elapsed += secondsElapsed;

            progress = 1 - (elapsed / duration);

            // The timer turns itself off here, so FINISHED is returned once and later calls return
            // BLOCKED.
            if (progress <= 0) {
                setActive(false);
                state = TimerState.STATE_FINISHED;
            } else {
                state = TimerState.STATE_ACTIVE;
            }
        }

        return state;
    }
}
