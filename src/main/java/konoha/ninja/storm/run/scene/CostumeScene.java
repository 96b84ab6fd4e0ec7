/*
 * Costume screen: onCreateScene builds a panel holding name and description texts, a price
 * display, a stack of buy, select and selected-icon widgets at one spot, a panda preview, a reward
 * line and a carousel whose icons come from CostumeSlotFactory. showCostume sets selectedCostume
 * and the preview, then updateButtons decides which widgets are visible. The selectedCostume and
 * timeLocked fields are shared with the click listeners, which call updateButtons after changing a
 * costume. Each frame the ConfigManager time-lock flag is polled and the timer text counts down.
 * selectCostume lets a caller preselect a costume, and pendingSelection keeps that choice through
 * the next onSceneShow.
 */
package konoha.ninja.storm.run.scene;

import android.annotation.SuppressLint;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.sprite.TexturedSprite;
import com.ninja.game.fw.ui.Button;
import com.ninja.game.fw.widget.ViewFactory;
import com.ninja.game.fw.util.FontLoader;
import com.ninja.game.fw.util.Logger;
import com.ninja.game.fw.util.NumberFormatter;
import com.ninja.game.fw.util.SpriteFactory;
import com.ninja.game.fw.util.TextureLoader;

import java.util.Locale;

import konoha.ninja.storm.run.hud.Carousel;
import konoha.ninja.storm.run.hud.CoinHud;
import konoha.ninja.storm.run.hud.PandaEntity;
import konoha.ninja.storm.run.item.CounterItem;
import konoha.ninja.storm.run.item.Reward;
import konoha.ninja.storm.run.item.TimedItem;
import konoha.ninja.storm.run.leaderboard.ConfigManager;
import konoha.ninja.storm.run.progress.store.PreferenceGroup;
import konoha.ninja.storm.run.store.GameData;
import konoha.ninja.storm.run.ui.rows.CostumeIcon;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;

/**
 * Costume screen with a carousel of costumes and details for the shown one. Its buy and select
 * buttons depend on whether the costume is still locked, on trial, reward-gated or time-locked.
 */
public class CostumeScene extends TimedMenuScene {
    /**
     * X within the panel on which the button background, the three stacked buttons, the price and
     * the timer are all centred.
     */
    private static final int BUTTON_CENTER_X = 235;
    private Text nameText;
    private Text descriptionText;
    private CoinHud priceDisplay;
    private Button buyButton;
    private Button selectButton;
    private Sprite selectedIcon;
    private TexturedSprite hatIcon;
    private Sprite mysteryBoxIcon;
    private Text countText;
    private Entity infoGroup;
    private Sprite buttonBackground;
    /**
     * Read by BuyClickListener and SelectClickListener; null until showCostume first runs.
     */
    TimedItem selectedCostume;
    private Carousel<CostumeIcon> costumeList;
    private PandaEntity pandaPreview;
    /**
     * Set by selectCostume so the next onSceneShow keeps the caller's choice instead of restoring
     * the saved selected mode; cleared on every show.
     */
    private boolean pendingSelection;
    /**
     * Cached ConfigManager time-lock flag, refreshed on show and every frame; any change triggers
     * updateButtons.
     */
    boolean timeLocked;
    private Text timerText;

    public CostumeScene(Camera camera) {
        super(12, camera);
    }

    @Override
    @SuppressLint("WrongCall")
    protected void onCreateScene() {
        super.onCreateScene();

        IEntity content = getContent();

        Sprite panel = SpriteFactory.createSprite("frame_big", content);
        SpriteFactory.alignTo(panel, 0, contentTop);
        panel.setX(15);

        nameText = SpriteFactory.createText("", 20, FontLoader.load("font40.fnt"), panel, 0x000000);
        descriptionText = SpriteFactory.createText("", 100, FontLoader.load("font32.fnt"), panel, 0x560202,
                new TextOptions(HorizontalAlign.LEFT));
        buttonBackground = SpriteFactory.createSprite("bg_button", panel);
        priceDisplay = CoinHud.createSmallCoin();
        priceDisplay.attachTo(panel);

        selectButton = SpriteFactory.createButton("b_select", panel, this, new SelectClickListener(this));
        selectedIcon = SpriteFactory.createSprite("b_selected", panel);

        pandaPreview = new PandaEntity();
        pandaPreview.setPosition(50, 80);

        panel.attachChild(pandaPreview);

        infoGroup = new Entity();
        panel.attachChild(infoGroup);

        // The spaces in this text leave room for hatIcon, which sits at x 30. The mystery box goes
        // 5 px after the text's end and the count 6 px after the box.
        Text findText = SpriteFactory.createText("Find       in", FontLoader.load("font40.fnt"), infoGroup, 0x000000);
        countText = SpriteFactory.createText("(XXX/YYY)", FontLoader.load("font40.fnt"), infoGroup, 0x980300);

        hatIcon = SpriteFactory.createTexturedSprite("i_small_hat", infoGroup);
        // Centres the icon vertically on the text line: (text height − icon height) / 2.
        hatIcon.setPosition(30, (findText.getHeight() - hatIcon.getHeight()) * 0.5f);

        mysteryBoxIcon = SpriteFactory.createSprite("i_small_mystery_box", infoGroup);
        mysteryBoxIcon.setPosition(findText.getWidth() + 5, (findText.getHeight() - mysteryBoxIcon.getHeight()) * 0.5f);

        countText.setX(mysteryBoxIcon.getX() + mysteryBoxIcon.getWidth() + 6);

        nameText.setPosition(100, 10);
        descriptionText.setPosition(nameText.getX(), nameText.getY() + 20);
        buttonBackground.setX(BUTTON_CENTER_X - buttonBackground.getWidth() * 0.5f);
        // Centres the background vertically on y 90, the same row that layoutColumn later uses for
        // the buttons.
        buttonBackground.setY(90 - buttonBackground.getHeight() * 0.5f);

        priceDisplay.setValue(1125L);
        priceDisplay.setPosition(0, buttonBackground.getY() - 7);
        priceDisplay.centerAt(BUTTON_CENTER_X);

        // Positions the info group's contents relative to x 65 before the group itself is moved to
        // x 120.
        SpriteFactory.layoutRow(65, infoGroup);

        infoGroup.setX(120);
        infoGroup.setY(buttonBackground.getY() + 7);

        costumeList = new CostumeList(this, 250, 66, RGame.vbo);

        final ViewFactory<CostumeIcon> factory = new CostumeSlotFactory(this);

        costumeList.setScene(this);
        costumeList.setContext(RGame.getContext());
        // Centres the 250-wide carousel horizontally within the panel. For example, a panel at x
        // 15 that is 450 wide gives 15 + (450 − 250) × 0.5 = 115.
        costumeList.setPosition(panel.getX() + (panel.getWidth() - 250) * 0.5f, 129);

        content.attachChild(costumeList);

        costumeList.setFactory(factory);

        addEntity(costumeList);

        // The item count comes from the same modes group that CostumeList and CostumeSlotFactory
        // index into, and it is set before refresh().
        factory.setItemCount(GameData.getInstance().getNinjaModes().getModes().getChildCount());
        costumeList.refresh();

        buyButton = SpriteFactory.createButton("b_buy", panel, this, new BuyClickListener(this));

        // All three widgets are stacked at the same point (235, 90); updateButtons decides which
        // one is visible.
        SpriteFactory.layoutColumn(90, buyButton, selectButton, selectedIcon);
        SpriteFactory.layoutRow(BUTTON_CENTER_X, buyButton, selectButton, selectedIcon);

        timerText = SpriteFactory.createText("", 15, FontLoader.load("font32.fnt"), panel, 0x000000);
        // Places the timer one font line height above the select button, overlapping it by 3 px.
        timerText.setY(selectButton.getY() - timerText.getFont().getLineHeight() + 3);
    }


    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        // Polled every frame; updateButtons runs only when the flag changes, not on every frame.
        boolean timeLock = ConfigManager.getInstance().isTimeLocked();
        if (timeLocked != timeLock) {
            timeLocked = timeLock;
            updateButtons(selectedCostume);
        }
        // Count down the remaining time of a timed costume
        if (timerText.isVisible() && !timeLocked) {
            int remainingTime = selectedCostume.getRemainingTime(ConfigManager.getInstance().getServerTime());
            // Once the remaining time reaches zero or less, the buttons are re-evaluated instead
            // of showing a non-positive count.
            if (remainingTime > 0) {
                timerText.setText(NumberFormatter.format(remainingTime));
                SpriteFactory.layoutRow(BUTTON_CENTER_X, timerText);
            } else {
                updateButtons(selectedCostume);
            }
        }
    }

    @Override
    public void onSceneShow(Scene parentScene) {
        super.onSceneShow(parentScene);
        // Refreshed before showCostume so that updateButtons sees the current lock state.
        timeLocked = ConfigManager.getInstance().isTimeLocked();
        if (!pendingSelection) {
            TimedItem selected = GameData.getInstance().getNinjaModes().getSelectedMode();
            // A locked costume (worn on trial) that is time-locked or has no time left is not shown; the
            // default costume is shown instead.
            showCostume(selected.isAvailable() && (timeLocked || selected.getRemainingTime(ConfigManager.getInstance().getServerTime()) <= 0) ?
                    GameData.getInstance().getNinjaModes().selectFirstMode() : selected);
            // Read after the showCostume call, so it reflects selectFirstMode() when that branch
            // ran.
            int selectedIndex = GameData.getInstance().getNinjaModes().getSelectedIndex();
            costumeList.selectIndex(selectedIndex, false);
        }
        // Cleared unconditionally, so a preselection made by selectCostume applies to one show
        // only.
        pendingSelection = false;
        PreferenceGroup costumes = GameData.getInstance().getNinjaModes().getModes();
        // Logs the serialized state of every costume each time the scene is shown.
        for (int i = 0; i < costumes.getChildCount(); i++) {
            Logger.log("Costume Info:: ", costumes.getChild(i).serialize());
        }
    }

    void showCostume(final TimedItem item) {
        // Showing the same item again is a no-op and does not refresh the buttons; code that
        // changes a costume's state calls updateButtons directly, as the click listeners do.
        if (selectedCostume == null || selectedCostume != item) {
            selectedCostume = item;
            pandaPreview.changeSuit(selectedCostume);
            nameText.setText(selectedCostume.getDisplayName());
            descriptionText.setText(selectedCostume.getName());
            updateButtons(selectedCostume);
        }
    }

    /**
     * Button rules. Owned: buy is hidden. Locked and active (on trial): select is shown with a
     * timer, disabled while time-locked. Locked, inactive, with a reward: reward progress is
     * shown. Without a reward: buy is shown with the price.
     */
    void updateButtons(final TimedItem item) {
        // Hidden by default; only the branch for an active locked costume shows it.
        timerText.setVisible(false);
        // Every branch below sets the visibility of the buy button, the price and the info group;
        // the select state of a costume for which isAvailable() is false is left to the block at
        // the end.
        if (item.isAvailable()) {
            selectedIcon.setVisible(false);
            if (selectedCostume.isActive()) {
                timerText.setVisible(true);
                // While time-locked, the timer is frozen at zeros and select is disabled;
                // onManagedUpdate skips the countdown while the lock holds.
                if (timeLocked) {
                    timerText.setText("00:00:00");
                    SpriteFactory.layoutRow(BUTTON_CENTER_X, timerText);
                    selectButton.setEnabled(false);
                } else {
                    selectButton.setEnabled(true);
                }
                selectButton.setVisible(true);

                buyButton.setEnabled(false);
                buyButton.setVisible(false);

                priceDisplay.setShown(false);
                infoGroup.setVisible(false);

            } else {
                selectButton.setEnabled(false);
                selectButton.setVisible(false);

                Reward reward = item.getReward();

                // A reward replaces the price: the buy button and its background are hidden and
                // the info group shows progress towards the reward's target.
                if (reward != null) {
                    buyButton.setEnabled(false);
                    buttonBackground.setVisible(false);
                    buyButton.setVisible(false);

                    priceDisplay.setShown(false);
                    infoGroup.setVisible(true);

                    // If no hat matches the reward's counter id, the count text and hat icon keep
                    // whatever they showed before.
                    CounterItem hat = GameData.getInstance().getHats().getHat(reward.getCounterId());

                    if (hat != null) {
                        // Locale.US keeps the digits ASCII on any device; for example, a count of
                        // 3 and a target of 10 show "(3/10)".
                        countText.setText(String.format(Locale.US, "(%d/%d)",
                                hat.getCount(), reward.getTarget()));
                        if (hat.getCaption() != null) {
                            // The default hat texture is loaded only to read its width, which
                            // serves as the target size for the swapped icon.
                            ITextureRegion textureRegion = TextureLoader.load("i_small_hat.png");
                            hatIcon.setTextureRegion(TextureLoader.load(hat.getCaption() + ".png"));
                            // Scaling about the top-left corner keeps the icon's position fixed.
                            // The factor is the default width over the sprite's current width, so
                            // 32 / 64 gives 0.5.
                            hatIcon.setScaleCenter(0, 0);
                            hatIcon.setScale(textureRegion.getWidth() / hatIcon.getWidth());
                        }
                    }
                } else {
                    buyButton.setEnabled(true);
                    buyButton.setVisible(true);
                    buttonBackground.setVisible(true);

                    infoGroup.setVisible(false);

                    priceDisplay.setShown(true);
                    priceDisplay.setValue(item.getSlot());
                    // The price is centred on the background's middle, which is BUTTON_CENTER_X
                    // because the background was centred there.
                    priceDisplay.centerAt(buttonBackground.getX() + buttonBackground.getWidth() * 0.5f);
                }
            }
        } else {
            // When isAvailable() is false, the buy button and price are hidden but the background
            // stays, behind whichever select widget the final block shows.
            buyButton.setEnabled(false);
            buyButton.setVisible(false);

            infoGroup.setVisible(false);

            priceDisplay.setShown(false);
            buttonBackground.setVisible(true);
        }

        // Overrides the branches above: the costume currently selected always shows the selected
        // icon and no select button. For a locked costume that is not selected, the branch's
        // choice stands.
        final int selectedId = GameData.getInstance().getNinjaModes().getSelectedMode().getId();
        // Matches by id rather than by object identity.
        if (selectedId == item.getId()) {
            selectedIcon.setVisible(true);
            selectButton.setEnabled(false);
            selectButton.setVisible(false);
        } else if (!item.isAvailable()) {
            selectedIcon.setVisible(false);
            selectButton.setEnabled(true);
            selectButton.setVisible(true);
        }
    }

    /**
     * Returns this so a call can be chained when showing the scene. If the item is not in the
     * modes group, the carousel is not moved and pendingSelection stays false, so the next show
     * restores the saved selection.
     */
    public CostumeScene selectCostume(TimedItem item) {
        showCostume(item);
        PreferenceGroup costumes = GameData.getInstance().getNinjaModes().getModes();
        for(int i = 0; i< costumes.getChildCount(); i++) {
            // Matches by reference; the loop stops at the first match.
            if (costumes.getChild(i) == item) {
                costumeList.selectIndex(i, false);
                pendingSelection = true;
                break;
            }
        }
        return this;
    }
}
