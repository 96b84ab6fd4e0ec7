/*
 * Shared timer state: an active flag and a progress value that subclasses write, which getProgress
 * hands out clamped to the range 0 to 1.
 */
package konoha.ninja.storm.run.entity.timer;

import konoha.ninja.storm.run.progress.BonusItem;

public abstract class ProgressTimer<T extends BonusItem> implements
        TimerState {

    /** The active. */
    protected boolean active;

    /** The progress. */
    protected float progress;

    /**
     * Gets the progress.
     * 
     * @return the progress
     */
    public float getProgress() {
        // The clamped value is stored back, so an overshoot such as -0.2 reads as 0 from then on.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 1) {
            progress = 1;
        }
        return progress;
    }

    @Override
    public void setActive(final boolean active) {
        this.active = active;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    /**
     * Reset.
     */
    public void reset() {
        // Goes through setActive, so subclass overrides also clear their own counters.
        setActive(false);
    }
}
