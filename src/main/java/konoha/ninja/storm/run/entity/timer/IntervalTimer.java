package konoha.ninja.storm.run.entity.timer;

import konoha.ninja.storm.run.powerup.data.EnrageData;

/**
 * The Class IntervalTimer.
 */
public class IntervalTimer extends ProgressTimer<EnrageData> {

    // mode

    /** The Constant MODE_SINGLE. */
    public static final int MODE_SINGLE = 0;

    /** The Constant MODE_REPEAT. */
    public static final int MODE_REPEAT = 1;

    /** The elapsed. */
    private float elapsed;

    /** The level. */
    private int level;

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
     * Gets the level.
     * 
     * @return the level
     */
    public int getLevel() {
        return level;
    }

    /**
     * Sets the level.
     * 
     * @param level the new level
     */
    public void setLevel(final int level) {
        this.level = level;
    }

    /**
     * Gets the elapsed.
     * 
     * @return the elapsed
     */
    public float getElapsed() {
        return this.elapsed;
    }

    /**
     * Gets the remaining.
     * 
     * @return the remaining
     */
    public float getRemaining() {
        // Goes negative once elapsed passes duration, because the timer keeps counting after it
        // runs out.
        return duration - elapsed;
    }

    @Override
    public void setActive(final boolean active) {
        super.setActive(active);

        this.elapsed = 0;
        // Activation starts progress full; deactivation leaves it at zero.
        progress = (active ? 1 : 0);
    }

    /**
     * Update; the timer stays active after it runs out.
     */
    public int update(final float secondsElapsed) {
        int state = TimerState.STATE_BLOCKED;
        // An inactive timer reports zero progress after every update.
        progress = 0;

        if (isActive()) {

            elapsed += secondsElapsed;
            progress = 1 - (elapsed / duration);

            // The timer is not switched off here, so every later update returns FINISHED again
            // until setActive(false) is called; duration 3 with 3 seconds elapsed gives progress
            // 0.
            if (progress <= 0) {
                state = TimerState.STATE_FINISHED;
            } else {
                state = TimerState.STATE_ACTIVE;
            }
        }

        return state;
    }
}
