package konoha.ninja.storm.run.entity.timer;

import konoha.ninja.storm.run.progress.powerup.HeadStart;

/**
 * Timer whose update takes the distance run so far rather than a per-frame delta; progress runs
 * from 1 down to 0.
 */
public class HeadStartTimer extends ProgressTimer<HeadStart> {

    private float startDistance;

    private float duration;

    private float getDuration() {
        return duration;
    }

    /**
     * Sets the duration.
     * 
     * @param duration the new duration
     */
    public void setDuration(final float duration) {
        this.duration = duration;
    }

    @Override
    public void setActive(final boolean active) {
        super.setActive(active);

        // A negative start means not started; the next active update takes its argument as the
        // start distance.
        this.startDistance = -1;
    }

    /**
     * Update; the argument is the distance so far, the first call after activation marks the start.
     */
    public int update(final float distance) {
        int state = TimerState.STATE_BLOCKED;

        if (isActive()) {
            if (startDistance < 0) {
                startDistance = distance;
            }

            // With start 10 and duration 5, a call at 12 gives 1 - 2/5 = 0.6.
            progress = 1 - (distance - startDistance) / getDuration();

            if ((distance - startDistance) >= getDuration()) {
                setActive(false);
                state = TimerState.STATE_FINISHED;
            } else {
                state = TimerState.STATE_ACTIVE;
            }
        }

        return state;
    }

}
