/*
 * Moves GroundEnemy through its attack animation: after a completed loop it sets the enemy moving
 * once, and when the animation ends it marks the attack finished.
 */
package konoha.ninja.storm.run.enemy;

import konoha.ninja.storm.run.sprite.AnimationState;

class GroundEnemyAnimListener implements AnimationState.AnimationListener {
    final GroundEnemy enemy;

    GroundEnemyAnimListener(GroundEnemy enemy) {
        this.enemy = enemy;
    }

    @Override
    public void onStart(final AnimationState state, final int trackIndex) {
    }

    @Override
    public void onEvent(final AnimationState state, int trackIndex, int event) {
    }

    @Override
    public void onComplete(final AnimationState state, final int trackIndex,
            final int loopCount) {
        // A loopCount of zero is ignored, so movement starts only after at least one full pass.
        if ((!enemy.isMoving()) && (loopCount > 0)) {
            enemy.setMoving(true);
        }
    }

    @Override
    public void onEnd(final AnimationState state) {
        enemy.setAttackFinished(true);
    }
}
