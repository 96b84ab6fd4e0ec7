package konoha.ninja.storm.run.enemy;

import konoha.ninja.storm.run.entity.GameEntity;
import konoha.ninja.storm.run.spawn.Event;

/**
 * Common base class for all obstacle / enemy entities.
 */
public abstract class Enemy extends GameEntity {
    /**
     * Subclasses read these each frame to move the enemy; applySpawn zeroes both.
     */
    protected float velocityX;
    protected float velocityY;
    /** True once the enemy has started moving toward the player. */
    private boolean moving;
    /**
     * Starts true; GroundEnemy clears it on every spawn.
     */
    private boolean enabled2 = true;

    public Enemy() {
    }

    public void setVelocity(final float velocityX, final float velocityY) {
        this.velocityX = velocityX;
        this.velocityY = velocityY;
    }

    public boolean isMoving() {
        return moving;
    }

    protected void setMoving(final boolean moveEnabled) {
        this.moving = moveEnabled;
    }

    protected void setEnabled2(boolean enabled) {
        this.enabled2 = enabled;
    }

    public boolean isEnabled2() {
        return enabled2;
    }

    /** Resets mutable per-activation state. Subclasses should override as needed. */
    public void reset() {
    }

    /**
     * Calls super first, then clears velocity and the moving flag, so motion from an earlier spawn
     * on this instance never carries over.
     */
    @Override
    public void applySpawn(final Event spawn) {
        super.applySpawn(spawn);
        setVelocity(0, 0);
        setMoving(false);
    }

    /**
     * Subclasses implement the attack trigger logic here
     * (checking whether the player is close enough to begin moving).
     *
     * @param player current player entity used for proximity tests
     */
    public abstract void checkAttack(final GameEntity player);

    /** Called when the enemy starts its attack movement toward {@code player}. */
    protected abstract void dive(final GameEntity player);
}
