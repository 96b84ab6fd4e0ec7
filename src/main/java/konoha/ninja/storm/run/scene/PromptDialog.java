/*
 * Reusable prompt dialog with four modes: coin reward, like, rate and restart. Each show method
 * fills in the message, icon and button image, then calls showContent, which stores the mode and
 * recentres the layout. Both buttons depend on the mode: PromptYesListener calls confirm, and
 * PromptLaterListener calls dismiss, as back() also does. Widgets are built once in buildDialog,
 * so show methods must run after it. Each show method returns the dialog so calls can be chained.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.sprite.TexturedSprite;
import com.ninja.game.fw.util.FontLoader;
import com.ninja.game.fw.util.ServiceLocator;
import com.ninja.game.fw.util.TextureLoader;
import com.ninja.game.fw.util.UiHelper;
import com.ninja.game.fw.widget.TextureButton;
import konoha.ninja.storm.run.item.LinkItem;
import konoha.ninja.storm.run.leaderboard.GameSaveData;
import konoha.ninja.storm.run.store.GameData;

import java.util.Locale;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.adt.list.IFloatList;

public class PromptDialog extends DialogScene {
    private static final int MODE_LIKE = 0;
    private static final int MODE_RATE = 1;
    private static final int MODE_RESTART = 3;
    private static final int MODE_COINS = 4;

    private Sprite frame;
    private Text titleText, messageText;
    private TextureButton yesButton;
    private TextureButton laterButton;
    private Sprite coinIcon;
    private TexturedSprite iconSprite;

    /**
     * Chooses what confirm and dismiss do; it is 0 (MODE_LIKE) until a show method sets it.
     */
    private int mode;

    public PromptDialog(Camera camera) {
        super(21, camera);
    }

    /**
     * Shared final step of every show method. A null message keeps the text already set, so
     * callers can format the message first; a null icon keeps the button's current image. Title
     * and message are recentred because their widths change with the text.
     */
    protected void showContent(int mode, String title, String message, String yesIcon, String laterIcon) {
        this.mode = mode;

        titleText.setText(title);
        if ( message != null )
            messageText.setText(message);

        UiHelper.centerHorizontally(frame.getWidth() * 0.5f, titleText, messageText);

        if ( yesIcon != null )
            yesButton.setImage(TextureLoader.getTextureRegion(yesIcon + ".png"));

        if ( laterIcon != null )
            laterButton.setImage(TextureLoader.getTextureRegion(laterIcon + ".png"));

        UiHelper.centerHorizontally(290f, yesButton, laterButton);
        // Repeats the button layout from buildDialog, but with -5 instead of 0 as the second
        // argument, after the button images may have been swapped.
        UiHelper.spreadHorizontally(145, -5f, yesButton, laterButton);
    }

    @Override
    protected void buildDialog() {
        setDialogHeader(null);

        IEntity parent = getDialogLayer();

        // Background
        Sprite bottomFrame = UiHelper.createSprite("bg_money");
        parent.attachChild(bottomFrame);
        bottomFrame.setScale(1f);
        bottomFrame.setScaleCenter(bottomFrame.getWidth() * 0.5f, bottomFrame.getHeight() * 0.5f);
        bottomFrame.setAlpha(0.8f);
        // Puts the background's vertical midpoint at y 145; the next line centres it on x 290.
        bottomFrame.setPosition(0, 145 - bottomFrame.getHeight() * 0.5f);
        UiHelper.centerHorizontally(290f, bottomFrame);

        // Frame
        frame = UiHelper.attachSprite("frame_normal2", parent);
        frame.setSize(frame.getWidth(), frame.getHeight());
        UiHelper.placeAt(frame, 0f, dialogTop);
        frame.setX(18);

        // Icon
        iconSprite = UiHelper.attachTexturedSprite("i_record", frame);
        UiHelper.centerHorizontally(frame.getWidth() * 0.5f, iconSprite);
        iconSprite.setY(37);

        // Buttons
        yesButton = UiHelper.createButton("b_yes", parent, this, new PromptYesListener(this));
        laterButton = UiHelper.createButton("b_later", parent, this,new PromptLaterListener(this));
        UiHelper.centerHorizontally(290f, yesButton, laterButton);
        UiHelper.spreadHorizontally(145, 0f, yesButton, laterButton);

        // Title and message
        titleText = UiHelper.createAlignedText("", 30, FontLoader.load("font50.fnt"), frame, 0, new TextOptions(HorizontalAlign.CENTER));
        messageText = UiHelper.createAlignedText("", 100, FontLoader.load("font32.fnt"), frame, 0, new TextOptions(HorizontalAlign.CENTER));
        titleText.setY(5);
        messageText.setY(85);

        // coin
        coinIcon = UiHelper.attachSprite("coin_hud_small", messageText);
    }

    @Override
    public void back() {
        dismiss();
    }

    public PromptDialog showCoinReward(int coins) {
        coinIcon.setVisible(true);
        messageText.setText(String.format(Locale.US,
                "You just received     %d\n" +
                        "would you like to check out more\n" +
                        "free coins?", coins));
        iconSprite.setRegion(TextureLoader.getTextureRegion("i_bag.png"));
        // Passing a null message keeps the formatted reward text set above.
        showContent(MODE_COINS, "Congratulation!", null, "b_yes", null);

        // First-line width is only known after setText. marginX is the inset of the centred first
        // line: a text width of 300 and a first line of 260 give marginX 20 and a coin x of 122.
        IFloatList lineWidths = messageText.getLineWidths();
        float marginX = (messageText.getWidth() - lineWidths.get(0)) * 0.5f;
        coinIcon.setPosition(marginX + 102, 2.5f);

        return this;
    }

    public PromptDialog showLikePrompt() {
        // The reward is read from the LinkItem offer with id 1 each time the prompt is shown, so
        // the message follows the current offer data.
        int coinReward = GameData.getInstance().getAdOffers().findById(1, LinkItem.class).getCoinReward();

        coinIcon.setVisible(true);
        messageText.setText(String.format(Locale.US,
                "Like our offical page to stay\n" +
                "stuned for the latest updates and\n" +
                "get immediately     %d for free", coinReward));
        // Fixed position relative to messageText, unlike showCoinReward, which measures the first
        // line.
        coinIcon.setPosition(96, 32);
        iconSprite.setRegion(TextureLoader.getTextureRegion("i_like.png"));

        showContent(MODE_LIKE, "Like us on FaceBook", null, "b_follow_us", null);
        return this;
    }

    public PromptDialog showFeedbackPrompt() {
        coinIcon.setVisible(false);
        iconSprite.setRegion(TextureLoader.getTextureRegion("i_like.png"));

        showContent(MODE_RATE, "Feedback",
                "we highly appreciate your opinions!\n" +
                "Would you like to give us your\n" +
                "feedback or rating?", "b_rateus", null);
        return this;
    }

    public PromptDialog showRestartPrompt() {
        coinIcon.setVisible(false);
        iconSprite.setRegion(TextureLoader.getTextureRegion("i_restart.png"));

        showContent(MODE_RESTART, "Restart the game",
                "This option need to restart\n" +
                "the game in order to take effect\n" +
                "do it now?", "b_yes", null);
        return this;
    }

    final void confirm() {
        switch (mode) {
            case MODE_COINS:
                ServiceLocator.findScene(FreeCoinsScene.class).open(ServiceLocator.getScene(3));
                break;
            case MODE_LIKE:
                // Records the like in saved data, then runs offer 1 and opens scene 8 with scene 4
                // as the argument; the rate case below follows the same order with offer 6.
                GameSaveData.getInstance().setLiked();
                GameData.getInstance().getAdOffers().getOffer(1).execute();
                ServiceLocator.getScene(8).open(ServiceLocator.getScene(4));
                break;
            case MODE_RATE:
                GameSaveData.getInstance().setRated();
                GameData.getInstance().getAdOffers().getOffer(6).execute();
                ServiceLocator.getScene(8).open(ServiceLocator.getScene(4));
                break;
            case MODE_RESTART:
                // Flips the stored restart option, then restarts the activity, since the prompt
                // says the option only takes effect after a restart.
                GameSaveData.getInstance().setRestartOption(!GameSaveData.getInstance().getRestartOption());
                RGame.getContext().restartActivity();
                break;
        }
    }

    /**
     * Decline path, used by the later button and by back(). Coin and restart prompts just close.
     * Like and rate prompts open scene 8 with scene 4, exactly as confirm does, but without saving
     * anything or running an offer.
     */
    final void dismiss() {
        switch (mode) {
            case MODE_COINS:
                closeDialog();
                break;
            case MODE_LIKE:
            case MODE_RATE:
                ServiceLocator.getScene(8).open(ServiceLocator.getScene(4));
                break;
            case MODE_RESTART:
                closeDialog();
                break;
        }
    }

}
