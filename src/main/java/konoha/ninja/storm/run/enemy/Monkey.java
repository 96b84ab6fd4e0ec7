/*
 * Monkey that holds a Pendulum platform parked off to the right and plays its attack animation
 * when the player comes near. Through MonkeyAttackListener, releaseTarget then hands the pendulum
 * off at the sprite's hand position, moving left at 150. smash plays a sound and the die animation
 * and launches the monkey upward, after which onManagedUpdate applies gravity.
 */
package konoha.ninja.storm.run.enemy;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.DebugLog;
import com.ninja.game.fw.sound.SoundPlayer;

import konoha.ninja.storm.run.entity.GameEntity;
import konoha.ninja.storm.run.platform.Pendulum;
import konoha.ninja.storm.run.spawn.Event;
import konoha.ninja.storm.run.scene.SceneGame;

public class Monkey extends AnimatedEnemy
{
    private static final int MAX_HITS = 8;

    private GameEntity player;
    boolean released;
    private Pendulum hangingTarget;

    @Override
    public void applySpawn(Event pSpawnEntity)
    {
        super.applySpawn(pSpawnEntity);
        setSpeed(0);
        animation.getSprite().setAnimation("idle");

        released = false;
        player = null;

        DebugLog.log("Monkey::init() ------>>>> ");
    }

    @Override
    public void checkAttack(GameEntity pPlayer)
    {
        // While the pendulum is still held and off screen, it is moved far above at the monkey's
        // x.
        if(hangingTarget != null && !hangingTarget.isOnScreen())
        {
            hangingTarget.setPosition(getX(), -5000);
        }
        // The trigger distance grows with speed: 575 at gameSpeed 250, 725 at 400.
        if (!isMoving() && (getX() - pPlayer.getX() <= 575 + (SceneGame.gameSpeed - 250)))
        {
            setMoving(true);
            dive(pPlayer);
        }
    }

    @Override
    protected void dive(GameEntity pTarget)
    {
        player = pTarget;
        animation.getSprite().playAnimation("attack", 0, new MonkeyAttackListener(this));
    }

    @Override
    public boolean smash() {
        SoundPlayer.play(19);
        animation.getSprite().startAnimation("die", 0);
        velocityY = -450;
        setActive(false);
        return true;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed)
    {
        super.onManagedUpdate(pSecondsElapsed);
        // Spawn leaves velocityY at zero, so falling begins only after smash sets it to -450.
        if(velocityY != 0)
        {
            velocityY += 1200 * pSecondsElapsed;
            moveY(  velocityY * pSecondsElapsed );

        }
    }

    @Override
    protected void setMoving(boolean b) {
        super.setMoving(b);
    }

    public void setHangingTarget(final Pendulum platform) {
        hangingTarget = platform;
        // The pendulum stays inactive at 1.5 camera widths until it is released.
        hangingTarget.setX(RGame.CAMERA_WIDTH * 1.5f);
        hangingTarget.setActive(false);
    }

    final void releaseTarget() {
        // Release needs dive to have run and a pendulum to be held. Nulling hangingTarget makes
        // any later call do nothing.
        if (player != null && hangingTarget != null) {
            float monkeyHandX = animation.getSprite().getX();
            float monkeyHandY = animation.getSprite().getY();
            hangingTarget.setPosition(monkeyHandX + getX() - 37, monkeyHandY + getY() - 100);
            hangingTarget.setVelocity(-150, 0);
            hangingTarget.setActive(true);
            hangingTarget = null;
        }
    }
}
