/*
 * Chains the bungee death animation: when the clip it is attached to ends, it plays "start2" from
 * frame 0 on the bungee node's front sprite. The other callbacks do nothing.
 */
package konoha.ninja.storm.run.panda;

import com.ninja.game.fw.anim.SkeletonSprite;

import konoha.ninja.storm.run.progress.AnimType;

class BungeeEndListener implements SkeletonSprite.AnimListener
{
    /**
     * Renderer whose nodes array holds the bungee node; read only when the clip ends.
     */
    final PandaRender render;

    BungeeEndListener(final PandaRender render)
    {
        super();
        this.render = render;
    }

    @Override
    public void onAnimStart(final SkeletonSprite sprite, final int startFrame)
    {
    }

    @Override
    public void onFrameEvent(final SkeletonSprite sprite, final int frame, final int event)
    {
    }

    @Override
    public void onFrameStep(final SkeletonSprite sprite, final int frame, final int loops)
    {
    }

    @Override
    public void onAnimEnd(final SkeletonSprite sprite)
    {
        this.render.nodes[AnimType.ANIM_DIE_BUNGEE.index()].getFront().play("start2", 0);
    }
}
