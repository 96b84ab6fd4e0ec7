/*
 * Releases the monkey's pendulum during its attack animation, on the 8th completed loop or at the
 * end if that never came, then returns the monkey to idle. The released flag keeps this to one
 * release per spawn.
 */
package konoha.ninja.storm.run.enemy;

import konoha.ninja.storm.run.sprite.AnimationState;

class MonkeyAttackListener implements AnimationState.AnimationListener {
    final Monkey monkey;

    MonkeyAttackListener(Monkey monkey) {
        this.monkey = monkey;
    }

    @Override
    public void onStart(final AnimationState state, final int trackIndex) {
    }

    @Override
    public void onEvent(final AnimationState state, int trackIndex, int event)
    {
    }

    @Override
    public void onComplete(final AnimationState state, final int trackIndex,
                  final int loopCount) {

        if (loopCount >= 8 && !monkey.released) {
            monkey.released = true;
            monkey.releaseTarget();
        }
    }

    @Override
    public void onEnd(final AnimationState state) {
        if (!monkey.released) {
            monkey.released = true;
            monkey.releaseTarget();
        }
        // Idle is restored even when the release happened earlier.
        monkey.animation.getSprite().setAnimation("idle");
    }
}
