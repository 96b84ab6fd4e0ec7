/*
 * A clip-end listener that makes the PandaRender it was given play ANIM_RAGE; the ending sprite is
 * ignored, so which sprite reports the end makes no difference.
 */
package konoha.ninja.storm.run.panda;

import com.ninja.game.fw.anim.SkeletonSprite;

import konoha.ninja.storm.run.progress.AnimType;

/**
 * Ends the rage landing: when fall2 ends on the rage node, the rage run clip plays again.
 */
class RageLandListener implements SkeletonSprite.AnimListener
{
    final PandaRender render;

    RageLandListener(final PandaRender render)
    {
        super();
        this.render = render;
    }

    @Override
    public void onAnimEnd(final SkeletonSprite sprite)
    {
        this.render.playAnim(AnimType.ANIM_RAGE);
    }
}
