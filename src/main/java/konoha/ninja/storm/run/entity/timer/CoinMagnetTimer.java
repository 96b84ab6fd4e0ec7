package konoha.ninja.storm.run.entity.timer;

import konoha.ninja.storm.run.powerup.data.CoinMagnetData;

/**
 * The Class CoinMagnetTimer.
 */
public class CoinMagnetTimer extends ProgressTimer<CoinMagnetData> {

    /** The elapsed. */
    private float elapsed;

    /** The duration. */
    private float duration;

    /** The range. */
    private float range;

    /**
     * Sets the duration.
     * 
     * @param duration the new duration
     */
    public void setDuration(final float duration) {
        this.duration = duration;
    }

    /**
     * Sets the range.
     * 
     * @param range the new range
     */
    public void setRange(final float range) {
        this.range = range;
    }

    /**
     * Gets the range.
     * 
     * @return the range
     */
    public float getRange() {
        return range;
    }

    @Override
    public void setActive(final boolean active) {
        super.setActive(active);

        // Both activating and deactivating reset elapsed, so a fresh activation always runs the
        // full duration.
        elapsed = 0;
    }

    /**
     * Update.
     */
    public int update(final float secondsElapsed) {
        int state = TimerState.STATE_BLOCKED;

        if (isActive()) {
            // The argument is a per-frame delta: with duration 8, two seconds in total give
            // progress 0.75.
            this.elapsed += secondsElapsed;
            this.progress = 1 - (this.elapsed / duration);

            // The timer turns itself off, so FINISHED is returned once and later calls return
            // BLOCKED.
            if (this.elapsed >= duration) {
                setActive(false);
                state = TimerState.STATE_FINISHED;
            } else {
                state = TimerState.STATE_ACTIVE;
            }
        }

        return state;
    }

}
