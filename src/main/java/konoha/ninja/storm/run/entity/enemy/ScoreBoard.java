/*
 * Rotated milestone board with a title line and an optional subtitle line that returns itself to
 * the entity pool once it has scrolled well past the left edge. setLabels fits both strings into
 * the texts' character capacity and re-centres them. The blending override keeps both texts in
 * step with the board.
 */
package konoha.ninja.storm.run.entity.enemy;

import com.ninja.game.fw.util.FontLoader;
import com.ninja.game.fw.util.TextUtils;

import konoha.ninja.storm.run.entity.TexturedGameEntity;
import konoha.ninja.storm.run.spawn.Event;
import konoha.ninja.storm.run.pool.GameEntityProvider;
import konoha.ninja.storm.run.progress.AnimationLookup;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.text.Text;

public class ScoreBoard extends TexturedGameEntity {

    private static final int ROTATION = 15;
    private Text titleText;
    private Text subtitleText;

    public ScoreBoard() {
        super("score_milestone_board");

        // Both texts start empty with room for 30 characters and are attached to the board.
        titleText = TextUtils.createText("", 30, FontLoader.getFont("font40.fnt"), this, 0);
        subtitleText = TextUtils.createText("", 30, FontLoader.getFont("font40.fnt"), this, 0);

        setBlendingEnabled(false);
        mWidth = getWidth();
        mHeight = getHeight();

        titleText.setY(-3);
        subtitleText.setY(12);
        TextUtils.centerHorizontally(getWidth() * 0.5f, new RectangularShape[]{titleText, subtitleText});

        // The pivot sits at the bottom centre, so the 15 degree tilt swings around the board's
        // base.
        setRotationCenter(getWidth() * 0.5f, getHeight());
        setRotation(ROTATION);
    }

    @Override
    public void setBlendingEnabled(final boolean blendingEnabled) {
        super.setBlendingEnabled(blendingEnabled);

        // may be called from the super constructor before the texts exist
        if (titleText != null) {
            titleText.setBlendingEnabled(blendingEnabled);
        }

        if (subtitleText != null) {
            subtitleText.setBlendingEnabled(blendingEnabled);
        }
    }

    @Override
    protected void onManagedUpdate(final float secondsElapsed) {
        super.onManagedUpdate(secondsElapsed);

        if (isOffScreenLeft(getX())) {
            // Example: with a width of 100 the board is released once x falls below -200.
            GameEntityProvider.getInstance().release(ScoreBoard.this);
        }
    }

    @Override
    public boolean isOffScreenLeft(final float x) {
        return x < -getWidth() * 2;
    }

    /**
     * Both overrides are left empty, so spawn events and animation lookups do not change the
     * board.
     */
    @Override
    public void applySpawn(final Event event) {
    }

    @Override
    protected void applyAnimation(final AnimationLookup animationLookupData) {
    }

    public void setLabels(final String scoreMilestone, final String hiScore) {
        int max = titleText.getCharactersMaximum();

        if (scoreMilestone.length() > max) {
            final int space = scoreMilestone.indexOf(' ');
            // A long title is cut at its first space if that space lies within capacity, or else
            // at capacity. Example: with capacity 30, a 40-character title whose first space is at
            // index 9 keeps only its first 9 characters.
            titleText.setText(scoreMilestone.subSequence(0,
                    space < 0 ? max : Math.min(max, space)));
        } else {
            titleText.setText(scoreMilestone);
        }

        // A null hiScore hides the subtitle and leaves its old text in place.
        if (hiScore != null) {
            subtitleText.setVisible(true);

            max = subtitleText.getCharactersMaximum();

            if (hiScore.length() > max) {
                // The subtitle is cut at capacity with no word break.
                subtitleText.setText(hiScore.subSequence(0, max));
            } else {
                subtitleText.setText(hiScore);
            }
        } else {
            subtitleText.setVisible(false);
        }

        // Re-centred because the new texts change the widths.
        TextUtils.centerHorizontally(getWidth() * 0.5f, new RectangularShape[]{titleText, subtitleText});
    }
}
