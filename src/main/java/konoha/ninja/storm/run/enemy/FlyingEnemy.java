/*
 * Flying enemy that either idles until the player comes within 350 px or attacks at spawn, then
 * moves left at a speed set by scrolling while it falls under gravity. Each update rebuilds the
 * list of platforms below it and sweeps the fall against them. handleDebrisContact then applies
 * the vertical move, before landing, horizontal motion and the water splash are resolved. The
 * sweep result and platform list are static, so all instances share them and overwrite them on
 * each update.
 */
package konoha.ninja.storm.run.enemy;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.sound.SoundPlayer;

import konoha.ninja.storm.run.collision.Border;
import konoha.ninja.storm.run.collision.SweepResult;
import konoha.ninja.storm.run.entity.GameEntity;
import konoha.ninja.storm.run.entity.ground.DebrisRow;
import konoha.ninja.storm.run.entity.ground.GroundStrip;
import konoha.ninja.storm.run.spawn.Event;
import konoha.ninja.storm.run.pool.EffectManager;
import konoha.ninja.storm.run.pool.PlatformManager;

public class FlyingEnemy extends AnimatedEnemy
{

    protected static SweepResult sweep;

    private static final int PREPARE_STATE = 0;
    private static final int ATTACK_STATE = 1;
    /** Cached list of platforms below this enemy, reused each update. */
    private static Array<GroundStrip> targets;

    /** How close the player must get (px) before the enemy starts moving. */
    private float triggerDistance;
    float attackSpeed;
    private float approachSpeed;
    private boolean splashReady;
    private int state;
    private float unused;

    private boolean landed;
    protected float speedMultiplier = 1f;

    public FlyingEnemy() {
        super();
        if (sweep == null) {
            sweep = new SweepResult();
        }
    }

    @Override
    public void applySpawn(final Event spawn) {
        super.applySpawn(spawn);

        // With an idle animation the enemy waits in PREPARE_STATE. Without one it is set moving
        // and dive runs at once with no target.
        if (animation.getSprite().hasAnimation("idle")) {
            approachSpeed = -150;
            animation.getSprite().setAnimation("idle");
            triggerDistance = 350;
            setMoving(false);
            state = PREPARE_STATE;
        } else {
            approachSpeed = -80;
            setMoving(true);
            dive(null);
            state = ATTACK_STATE;
        }
        splashReady = true;
        landed = false;
    }

    @Override
    public void checkAttack(GameEntity pPlayer) {
        // Only the horizontal gap counts, and once the enemy is moving later calls do nothing.
        if (!isMoving() && (getX() - pPlayer.getX() < triggerDistance)) {
            setMoving(true);
            dive(pPlayer);
        }
    }

    @Override
    protected void dive(GameEntity pTarget) {

        // With a prepare animation, FlyingEnemyPrepareListener sets the horizontal speed when the
        // animation ends. Otherwise attackSpeed is applied now.
        if (animation.getSprite().hasAnimation("prepare")) {
            animation.getSprite().playAnimation("prepare", 0, new FlyingEnemyPrepareListener(this));
        } else {
            velocityX = attackSpeed;
            animation.getSprite().setAnimation("attack");
        }
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        // Gravity is 1200 px/s² times speedMultiplier, so a 1/60 s frame adds 20 px/s.
        velocityY += speedMultiplier * 1200 * pSecondsElapsed;
        float dy = velocityY * pSecondsElapsed;

        sweep.setHit(false);
        sweep.set(0, dy);
        if (isEnabled()) {
            Array platforms = PlatformManager.getInstance().getObjects();
            if (targets == null) {
                targets = new Array<GroundStrip>();
            }
            targets.clear();
            // Keeps only platforms with a greater y than the enemy, so the sweep tests surfaces
            // below it. When the enemy is disabled no sweep runs and the move is the plain dy.
            for (int i=0;i<platforms.size;i++) {
                GroundStrip platform = (GroundStrip) platforms.get(i);
                if (platform.getY() > getY()) {
                    targets.add(platform);
                }
            }
            sweep = Border.sweepCollision(this, false, targets, sweep, true);
        }
        handleDebrisContact(dy);


        if (sweep.isHit()) {
            // Only hits with a non-negative y stop the fall. The flag makes the landing sound play
            // once, and it re-arms when contact is lost.
            if (sweep.y >= 0) {
                velocityY = 0;
                if (!landed) {
                    landed = true;
                    // Plays the landing sound unless the enemy is past the right edge of the screen
                    if (mX <= RGame.CAMERA_WIDTH) {
                        SoundPlayer.play(24);
                    }
                }
            }
        } else {
            landed = false;
        }

        moveX(velocityX * pSecondsElapsed);
        // Splashes once each time y passes CAMERA_HEIGHT - 64, and re-arms after going back above
        // it.
        if (getY() > RGame.CAMERA_HEIGHT-64) {
            if (splashReady) {
                EffectManager.getInstance().spawnWaterSplash(getX() + getWidth()*0.5f);
                splashReady = false;
            }
        } else {
            splashReady = true;
        }

    }

    @Override
    public void onScrollY(float pScrollingSpeed) {
        // Scales approachSpeed by the scroll speed over 250, so -150 at scroll 500 gives -300.
        // While the enemy is moving, velocityX follows every change.
        attackSpeed = approachSpeed * pScrollingSpeed / 250f;
        if (isMoving()) {
            velocityX = attackSpeed;
        }
    }

    @Override
    public boolean smash() {
        // Every call repeats the sound, die animation, upward launch of 450..550 and
        // deactivation; it always returns true.
        SoundPlayer.play(20);
        animation.getSprite().startAnimation("die",0);
        velocityY = -MathUtils.random(450,550);
        velocityX = 0;
        setActive(false);
        return true;
    }

    public boolean isIdleState() {
        // state is set only in applySpawn, so this reports which spawn branch ran, not whether the
        // enemy has since started moving.
        return state == PREPARE_STATE;
    }

    private void handleDebrisContact(float dy) {
        if (sweep.isHit()) {
            // A DebrisRow hit counts only if the row really overlaps the enemy: then it moves by
            // the swept distance and the nearest debris is activated. Otherwise the hit is cleared
            // and the full dy is applied, so the landing check that follows treats the enemy as
            // airborne.
            if (sweep.object instanceof DebrisRow) {
                DebrisRow row = (DebrisRow) sweep.object;
                if (row.collidesWith(this)) {
                    moveY(sweep.y);
                    row.activateNearest(this, true);
                } else {
                    sweep.setHit(false);
                    moveY(dy);
                }
            }
        } else {
            // Without a hit, the sweep's y is the whole move; a hit on anything other than a
            // DebrisRow moves nothing here.
            moveY(sweep.y);
        }
    }
}
