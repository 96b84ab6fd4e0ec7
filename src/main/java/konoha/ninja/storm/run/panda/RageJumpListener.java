/*
 * A clip-end listener that calls rageFall on the PandaRender it was given; it never reads the
 * sprite passed in, so any sprite may report to it.
 */
package konoha.ninja.storm.run.panda;

import com.ninja.game.fw.anim.SkeletonSprite;

/**
 * Chains the rage jump: when jump1 ends on the rage node, the rage fall clip follows.
 */
class RageJumpListener implements SkeletonSprite.AnimListener
{
    final PandaRender render;

    RageJumpListener(final PandaRender render)
    {
        super();
        this.render = render;
    }

    @Override
    public void onAnimEnd(final SkeletonSprite sprite)
    {
        this.render.rageFall();
    }
}
