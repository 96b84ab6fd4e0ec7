/*
 * Bird enemy that stays at y 100 until checkAttack arms it, waits a random delay scaled by game
 * speed, then swoops left in a curve toward the target. onManagedUpdate runs the whole sequence:
 * it moves by velocityX/Y while moving, counts attackDelay down, then fixes the aim point and
 * recomputes velocity and rotation each frame until the swoop ends.
 */
package konoha.ninja.storm.run.enemy;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.DebugLog;

import konoha.ninja.storm.run.entity.GameEntity;
import konoha.ninja.storm.run.spawn.Event;
import konoha.ninja.storm.run.scene.SceneGame;

import org.andengine.util.math.MathUtils;

public class BirdEnemy extends AnimatedEnemy
{

    private boolean attacking;
    private float attackStartX;
    private float attackOffsetY;
    private float attackTime;
    private float attackDuration;

    private GameEntity target;
    /** 攻击延迟倒计时。 */
    private float attackDelay;
    @Override
    public void applySpawn(Event pSpawnEntity) {

        super.applySpawn(pSpawnEntity);
        setSpeed(0);
        animation.getSprite().setAnimation("flap");
        animation
                .getSprite()
                .setFrameRate(animation.getSprite().getFrameRate());

        attackDelay = 0;
        setY(100);
        target = null;
        attacking = false;
        DebugLog.log("BirdAttack::init() -------------------->>>");
    }

    @Override
    public void checkAttack(GameEntity pPlayer) {
        if(!isMoving() && getX() < RGame.CAMERA_WIDTH - 104)
        {
            setMoving(true);
            target = pPlayer;
            // Spawn leaves velocity at zero, so being moving changes nothing visible until the
            // swoop sets a velocity. Doubling gameSpeed halves the wait.
            attackDelay = MathUtils.random(1.75f,3.25f)  * RGame.CAMERA_HEIGHT / SceneGame.gameSpeed;
            DebugLog.log("BirdAttack::checkAttack() - delayTimeToAttack = ", attackDelay);
        }
    }

    @Override
    public void reset() {
        target = null;

    }

    @Override
    protected void dive(GameEntity pTarget) {

        animation.getSprite().setAnimation("attack");
        // Aims at the target's vertical middle at a fixed speed of 250: deltax -300 and deltay 400
        // give distance 500 and velocity (-150, 200).
        float deltax = pTarget.getX() - getX();
        float deltay = pTarget.getY() + pTarget.getHeight() * 0.5f - getY();

        float distance = (float) Math.sqrt(deltax * deltax + deltay * deltay);
        setVelocity(250 * deltax / distance, 250 * deltay / distance);

        float rotation = MathUtils.radToDeg(MathUtils.atan2(deltay, deltax)) + 180;
        setRotation(rotation);

    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        if (isMoving()) {
            setPosition(getX() + velocityX * pSecondsElapsed, getY() + velocityY * pSecondsElapsed);
        }

        if (target != null) {
            if (attackDelay > 0) {
                attackDelay -= pSecondsElapsed;
                if (attackDelay <= 0) {
                    attacking = true;
                    attackTime = 0;
                    attackStartX = target.getX() + target.getWidth();
                    // Gap from the bird's centre to a point 70% down the target, clamped to
                    // -72..144. For example, a target at y 200 with height 100 gives 270, and a
                    // bird at y 100 with frame height 60 has its centre at 130, so the offset is
                    // 140.
                    attackOffsetY = target.getY() + target.getHeight() * 0.7f - mY- frameHeight*0.5f;
                    if (attackOffsetY < -72) {
                        attackOffsetY = -72;
                    } else if (attackOffsetY > 144) {
                        attackOffsetY = 144;
                    }
                    animation.getSprite().setFrameRate((int)(animation.getSprite().getFrameRate() * 1.2f));
                    // At gameSpeed 250 the swoop lasts 0.7 s. At 1000 the formula gives 0.4, which
                    // is raised to the 0.5 floor.
                    attackDuration = 0.8f - SceneGame.gameSpeed / 2500f;
                    if (attackDuration < 0.5f)  {
                        attackDuration = 0.5f;
                    }
                }
            }

            if (attacking) {
                // The swoop stops once the bird's centre has passed left of the target's right
                // edge as recorded at launch.
                if (attackStartX > mX + frameWidth*0.5f) {
                    attacking = false;
                } else {
                    attackTime+=pSecondsElapsed;
                    float dx = -500*attackTime;
                    float dy = 0;

                    if (attackTime < attackDuration) {
                        float t = attackDuration-attackTime;
                        // Vertical speed falls linearly to zero over the duration, so over the
                        // whole swoop it adds up to exactly attackOffsetY. After that only the
                        // leftward speed remains, and it grows by 500 px/s each second.
                        dy = attackOffsetY * 2 * t / (attackDuration * attackDuration);
                    }
                    float angle = MathUtils.atan2(dy, -1000);
                    setVelocity(dx, dy);
                    setRotation(MathUtils.radToDeg(angle) + 180);
                }
            }

        }
    }

    @Override
    public void setX(float pX) {
        // X changes are ignored while the countdown runs, so the bird keeps its horizontal place
        // until the swoop begins.
        if (!(attackDelay > 0)) {
            super.setX(pX);
        }
    }
}
