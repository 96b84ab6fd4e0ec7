/*
 * Ground enemy placed idle at y 278 that strikes when the player enters a window just ahead of it.
 * dive plays the attack animation, and GroundEnemyAnimListener later sets the enemy moving and
 * marks the attack finished.
 */
package konoha.ninja.storm.run.enemy;

import com.ninja.game.fw.sound.SoundPlayer;

import konoha.ninja.storm.run.entity.GameEntity;
import konoha.ninja.storm.run.spawn.Event;

public class GroundEnemy extends AnimatedEnemy
{

    /** Distance past the left edge at which the enemy counts as off screen. */
    private static final int ATTACK_OFFSCREEN_X = 160 + 52;

    private boolean attacking;
    private boolean attackFinished;


    public boolean isAttackFinished() {
        return attackFinished;
    }


    public void setAttackFinished(boolean attackFinished) {
        this.attackFinished = attackFinished;
    }


    @Override
    public void applySpawn(Event pSpawnEntity) {
        super.applySpawn(pSpawnEntity);

        setSpeed(0);
        attacking = false;
        animation.getSprite().setAnimation("idle");
        setEnabled2(false);
        setY(278);
        attackFinished = false;
    }

    @Override
    public void checkAttack(GameEntity pPlayer) {

        // dive sets attacking and only applySpawn clears it, so each spawn attacks at most once.
        if (attacking || isMoving()) return;

        final float halfWidth = getHelper().width*0.5f;
        final float dist = getHelper().width;
        final float mx = getHelper().realX;
        final float my = getHelper().realY;

        final float px  = pPlayer.getHelper().realX;
        final float py  = pPlayer.getHelper().realY + pPlayer.getHelper().height;
        final float deltax = px - mx;
        final float deltay = my - py;
        // Attack once the player is within one body width ahead and close enough vertically
        if(deltax <= dist){


            // With width 100, the player must be 75..100 px ahead with the enemy's top at most 100
            // px below the player's feet, or 50..75 px ahead with that gap at most 25 px.
            if(deltax >= halfWidth*3*0.5f &&  deltay <= 100){
                dive(pPlayer);
            }
            else if(deltax >=  halfWidth && deltay<= 25)
            {
                dive(pPlayer);
            }

        }


    }

    @Override
    protected void dive(GameEntity pTarget) {

        attacking = true;
        SoundPlayer.play(38);
        animation.getSprite().playAnimation("attack", 0, new GroundEnemyAnimListener(this));
    }

    @Override
    public boolean isOffScreenLeft(float sceneX) {
        // ATTACK_OFFSCREEN_X is 212, so this is true only for sceneX below -212.
        return sceneX < -ATTACK_OFFSCREEN_X;
    }
}
