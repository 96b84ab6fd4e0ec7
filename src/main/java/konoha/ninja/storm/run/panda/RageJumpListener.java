package konoha.ninja.storm.run.panda;

import com.ninja.game.fw.anim.SkeletonSprite;

/**
 * Chains the rage jump: when jump1 ends on the rage node, the rage fall clip follows. The other
 * callbacks do nothing.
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
    public void onAnimStart(final SkeletonSprite sprite, final int n)
    {
    }

    @Override
    public void onFrameEvent(final SkeletonSprite sprite, final int n, final int n2)
    {
    }

    @Override
    public void onFrameStep(final SkeletonSprite sprite, final int n, final int n2)
    {
    }

    @Override
    public void onAnimEnd(final SkeletonSprite sprite)
    {
        this.render.rageFall();
    }
}
