/*
 * Gives enemies a shared animated body: each instance owns one AnimatedRender, returned by
 * getTyped, whose sprite loops unflipped and, on each spawn, is reloaded from the JSON file named
 * for the spawn's type id.
 */
package konoha.ninja.storm.run.enemy;

import com.ninja.game.fw.anim.AnimationData;
import com.ninja.game.fw.util.Assets;

import konoha.ninja.storm.run.panda.AnimatedRender;
import konoha.ninja.storm.run.panda.Typed;
import konoha.ninja.storm.run.spawn.Event;
import konoha.ninja.storm.run.progress.AnimationLookup;

/**
 * Base enemy that plays animations loaded from JSON files.
 */
public abstract class AnimatedEnemy extends Enemy {
    protected AnimatedRender animation = new AnimatedRender();

    public AnimatedEnemy() {
        animation.getSprite().setFlipX(false);
        animation.getSprite().setLooping(true);
    }

    @Override
    public Typed getTyped() {
        return animation;
    }

    @Override
    public void applySpawn(final Event spawn) {
        super.applySpawn(spawn);
        final AnimationData animFile = Assets.loadAnimation("anim/"
                + AnimationLookup.forType(spawn.getTypeId()).getName()
                + ".json");
        animation.getSprite().setData(animFile, null);
        // Half the width and the full height put the sprite's origin at the bottom middle of the
        // entity's box.
        animation.getSprite().setPosition(getWidth() * 0.5F, getHeight());
    }
}
