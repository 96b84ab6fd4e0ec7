package konoha.ninja.storm.run.entity.timer;

/**
 * The interface Timer state.
 */
public interface TimerState {
    int STATE_IDLE = 0;
    int STATE_FINISHED = 1;
    /**
     * Returned by every update call made while the timer is inactive; 2 is not used.
     */
    int STATE_BLOCKED = 3;
    int STATE_ACTIVE = 4;

    /**
     * Sets the active.
     * 
     * @param active the new active
     */
    public void setActive(final boolean active);

    /**
     * Checks if is active.
     * 
     * @return true, if is active
     */
    public boolean isActive();
}
