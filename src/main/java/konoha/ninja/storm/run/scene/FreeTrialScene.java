/*
 * A dialog that offers one TimedItem free for a limited time, with a per-second countdown.
 * buildScene lays out a backdrop, a frame holding the title, the item name and a PandaEntity
 * wearing the item, a timer, and yes and later buttons, then preloads a default item with 120
 * seconds. hasAvailableOffer picks the first collectable, active item that has time left, shows it
 * and sets the countdown from its remaining time. It must run after buildScene, because showItem
 * writes to views created there. onManagedUpdate counts secondsLeft down and dismisses the dialog
 * at zero, and YesButtonListener reads selectedItem.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.util.FontLoader;
import com.ninja.game.fw.util.TextFormatter;
import com.ninja.game.fw.util.UiBuilder;
import com.ninja.game.fw.ui.Button;

import konoha.ninja.storm.run.leaderboard.ConfigManager;
import konoha.ninja.storm.run.store.GameData;
import konoha.ninja.storm.run.item.TimedItem;
import konoha.ninja.storm.run.progress.store.PreferenceGroup;
import konoha.ninja.storm.run.hud.PandaEntity;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.HorizontalAlign;

public class FreeTrialScene extends DialogScene
{
    private Text descriptionText;
    private Text timerText;
    private PandaEntity itemView;
    private boolean claimed;
    private float halfWidth;
    private int secondsLeft;
    private float accumulator;
    TimedItem selectedItem;

    public FreeTrialScene(Camera camera)
    {
        super(23, camera);
    }

    /**
     * Returns false with no changes when ConfigManager reports ad-free or this instance has
     * already shown an offer. After the first true result, every later call returns false.
     */
    public boolean hasAvailableOffer()
    {
        if ((ConfigManager.getInstance().isAdFree()) || (this.claimed))
            return false;
        PreferenceGroup items = GameData.getInstance().getNinjaModes().getModes();
        int childCount = items.getChildCount();
        TimedItem timedItem;
        for (int i = 0; i < childCount; i++)
        {
            timedItem = (TimedItem)items.getChild(i);

            // Items are checked in child order. The first collectable, active item whose remaining
            // time at the current config time is positive wins; items with no time left are
            // skipped.
            if (timedItem.isCollectable() && timedItem.isActive())
            {
                this.secondsLeft = timedItem.getRemainingTime(ConfigManager.getInstance().getCurrentTime());
                if (this.secondsLeft > 0)
                {
                    showItem(timedItem);
                    // Resetting the sub-second remainder makes the first tick come a full second
                    // after the offer appears.
                    this.accumulator = 0.0F;
                    this.claimed = true;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void buildScene()
    {
        setTitle((String)null);
        IEntity content = getContent();
        Sprite moneySprite = UiBuilder.loadSprite("bg_money");
        content.attachChild(moneySprite);
        moneySprite.setScale(1.0F);
        moneySprite.setScaleCenter(0.5F * moneySprite.getWidth(), 0.5F * moneySprite.getHeight());
        moneySprite.setAlpha(0.8F);
        moneySprite.setPosition(0.0F, 145.0F - 0.5F * moneySprite.getHeight());

        UiBuilder.alignRow(290.0F, new RectangularShape[] { moneySprite });

        Sprite frameSprite = UiBuilder.addSprite("frame_normal2", content);

        frameSprite.setSize(frameSprite.getWidth(), frameSprite.getHeight());
        UiBuilder.center(frameSprite, 0.0F, this.contentOffset);
        frameSprite.setX(18.0F);
        Text titleText = UiBuilder.createText("Try it for FREE!", FontLoader.load("font50.fnt"), frameSprite, 0);
        // Starts empty; showItem fills it with the item name and re-aligns it.
        this.descriptionText = UiBuilder.createAlignedText("", 100, FontLoader.load("font32.fnt"), frameSprite, 5636610, new TextOptions(HorizontalAlign.CENTER));
        UiBuilder.alignRow(frameSprite.getWidth() * 0.5F, new RectangularShape[] { titleText });
        titleText.setY(5.0F);
        this.descriptionText.setY(100.0F);
        Text timeLabel = UiBuilder.createText("Time", FontLoader.load("font40.fnt"), content, 0);
        timeLabel.setY(frameSprite.getY() + 5.0F);
        this.timerText = UiBuilder.createDynamicText("00:00:00", 15, FontLoader.load("font50.fnt"), content, 5636610);
        this.timerText.setY(timeLabel.getY() + 15.0F);
        Button yesButton = UiBuilder.createButton("b_yes", content, this, new YesButtonListener(this));
        Button laterButton = UiBuilder.createButton("b_later", content, this, new LaterButtonListener(this));
        UiBuilder.spaceEvenly(145.0F, 0.0F, new RectangularShape[] { yesButton, laterButton });
        // The 290 value also goes to alignRow for the backdrop, and the timer and description are
        // re-aligned on it after text changes, so all these share one alignment.
        UiBuilder.alignRow(290.0F, new RectangularShape[] { timeLabel, this.timerText, yesButton, laterButton });
        // Kept so showItem can re-centre the description in the frame after its text changes.
        this.halfWidth = (frameSprite.getWidth() * 0.5F);
        this.itemView = new PandaEntity();
        this.itemView.setPosition(this.halfWidth, frameSprite.getHeight() * 0.5F + 25.0F);
        frameSprite.attachChild(this.itemView);
        // A default item, the child at index 5 of the modes list, is shown and the countdown is
        // set to 120 seconds. hasAvailableOffer replaces both when it finds an offer.
        showItem((TimedItem)GameData.getInstance().getNinjaModes().getModes().getChild(5));
        this.secondsLeft = 120;
    }

    @Override
    public void back()
    {
        dismiss();
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed)
    {
        super.onManagedUpdate(pSecondsElapsed);
        if (this.secondsLeft > 0)
        {
            this.accumulator += pSecondsElapsed;
            // At most one second is taken per frame and the remainder carries over. For example,
            // frames of 0.4 s give 0.4, then 0.8, then 1.2, which ticks and leaves 0.2.
            if (this.accumulator >= 1.0F)
            {
                this.accumulator -= 1.0F;
                this.secondsLeft -= 1;
                updateTimerText();
                // At zero the dialog closes through back(), which dismisses it. No more ticks
                // follow, since secondsLeft is no longer positive.
                if (this.secondsLeft <= 0)
                    back();
            }
        }
    }

    /**
     * Stores the item for YesButtonListener and dresses the panda in it. It re-centres the name on
     * halfWidth because new text changes its width, then refreshes the timer text.
     */
    private void showItem(TimedItem item)
    {
        this.selectedItem = item;
        this.itemView.changeSuit(item);
        this.descriptionText.setText(item.getName());
        UiBuilder.alignRow(this.halfWidth, new RectangularShape[] { this.descriptionText });
        updateTimerText();
    }

    /**
     * Re-aligned after each change because the formatted text can change width.
     */
    private void updateTimerText()
    {
        this.timerText.setText(TextFormatter.format(this.secondsLeft));
        UiBuilder.alignRow(290.0F, new RectangularShape[] { this.timerText });
    }
}
