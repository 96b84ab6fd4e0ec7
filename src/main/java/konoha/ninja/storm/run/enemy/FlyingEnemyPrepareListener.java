/*
 * Finishes FlyingEnemy's prepare animation: only onEnd acts, giving the enemy its current
 * attackSpeed as horizontal velocity and switching to the attack animation.
 */
package konoha.ninja.storm.run.enemy;

import konoha.ninja.storm.run.sprite.AnimationState;

class FlyingEnemyPrepareListener implements AnimationState.AnimationListener {
    final FlyingEnemy enemy;

    FlyingEnemyPrepareListener(FlyingEnemy enemy) {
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
    }

    @Override
    public void onEnd(final AnimationState state) {
        // attackSpeed is read only when the animation ends, so scroll changes made during the
        // prepare animation are picked up.
        enemy.velocityX = enemy.attackSpeed;
        enemy.animation.getSprite().setAnimation("attack");
    }
}
