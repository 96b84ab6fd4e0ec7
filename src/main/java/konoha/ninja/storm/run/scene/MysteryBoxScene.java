/*
 * Runs the mystery box screen. The player taps a bouncing gift box, and rollReward draws a
 * weighted random reward of coins, a powerup or progress toward a hat; it applies the reward to
 * GameData and fills in the texts and icon. showReward then bounces the icon over a fading dark
 * overlay. Two pieces of state steer touches: a visible gift box means a tap opens it, and
 * awaitingTap, set by MysteryBoxModifierListener once the bounce ends, means a tap goes to back().
 * back() reopens the box while another mystery box is available; otherwise it shows a follow-up
 * scene chosen by the current scene's id.
 */
package konoha.ninja.storm.run.scene;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.entity.AnimatedEntity;
import com.ninja.game.fw.entity.AnimationContext;
import com.ninja.game.fw.sprite.TexturedSprite;
import com.ninja.game.fw.scene.BaseScene;
import com.ninja.game.fw.util.AssetLoader;
import com.ninja.game.fw.util.EntityUtils;
import com.ninja.game.fw.util.FontLoader;
import com.ninja.game.fw.util.Logger;
import com.ninja.game.fw.util.ServiceLocator;
import com.ninja.game.fw.util.TextureLoader;
import com.ninja.game.fw.sound.SoundPlayer;

import java.util.Locale;

import konoha.ninja.storm.run.progress.store.PreferenceGroup;
import konoha.ninja.storm.run.item.CounterItem;
import konoha.ninja.storm.run.item.TimedItem;
import konoha.ninja.storm.run.store.GameData;
import konoha.ninja.storm.run.progress.powerup.MysteryBox;
import konoha.ninja.storm.run.progress.powerup.Powerup;
import konoha.ninja.storm.run.leaderboard.StatsTracker;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.ease.EaseQuadIn;
import org.andengine.util.modifier.ease.EaseQuadOut;

public class MysteryBoxScene extends MenuScene {
    /**
     * These values are also indices into typeWeights; hats come last, so leaving off the final
     * weight excludes them.
     */
    private static final int REWARD_TYPE_COINS = 0;
    private static final int REWARD_TYPE_ITEM = 1;
    private static final int REWARD_TYPE_HAT = 2;

    private Sprite giftBoxSprite;
    private TexturedSprite rewardIcon;
    private Sprite coinHudSprite;

    private AnimatedEntity effectSprite;
    Text foundText;
    private Text detailText;
    Text hintText;
    /**
     * Set once the reward is shown; the next tap closes the scene or reopens the box
     */
    boolean awaitingTap;
    /**
     * Middle of the reward area, at half the camera width and 55% of its height; the three texts
     * are placed relative to centerY.
     */
    private float centerX;
    private float centerY;
    private Rectangle overlay;

    /**
     * Coins per second for CountUpHandler, set by rollReward so that every count-up lasts 1.25 s.
     */
    float countSpeed;
    /**
     * Reward type weights, indexed by the REWARD_TYPE_* constants
     */
    private float[] typeWeights = {
            52,  //chance of finding coins
            6,   //chance of finding powerups
            42   //chance of finding hats
    };
    /**
     * Possible reward_coin amounts
     */
    private int[] coinAmounts = {100, 250, 1000, 5000, 10000, 100000};
    /**
     * Weights for coinAmounts, in the same order
     */
    private float[] coinWeights = {
            600, 260, 100, 25, 14, 1
    };
    /**
     * Coin weights used when no hat can be rewarded
     */
    private float[] coinWeightsNoHat = {
            600, 300, 100, 0, 0, 0 //total 1000
    };
    /**
     * Powerup ids to give as reward
     */
    private int[] itemIndices = {
            2,
            5,
            1
    };
    /**
     * Weights for item indices
     */
    private float[] itemWeights = {
            50, 30, 20
    };
    /**
     * Possible item quantities
     */
    private int[] itemQuantities = {1, 2, 3};
    /**
     * Weights for item quantities
     */
    private float[] quantityWeights = {
            97, 2, 1
    };
    /**
     * Current displayed value
     */
    float displayedValue;
    /**
     * Target value to count up to
     */
    float targetValue;

    public MysteryBoxScene(Camera mCamera) {
        super(15, mCamera);
    }

    @Override
    protected void createScene() {
        IEntity header;
        header = createHeader("h_mysterybox");
        header.setY(header.getY() + 6);

        centerX = RGame.CAMERA_WIDTH * 0.5f;
        centerY = RGame.CAMERA_HEIGHT * 0.55f;
        // Full-screen black rectangle at 40% alpha, hidden and skipping updates until showReward
        // fades it in.
        overlay = new Rectangle(0, 0, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT, RGame.vbo);
        overlay.setColor(0, 0, 0);
        overlay.setAlpha(0.4f);
        attachChild(overlay);
        overlay.setVisible(false);
        overlay.setIgnoreUpdate(true);

        AnimationContext effectParticle = new AnimationContext(this, TextureLoader.getTextures().get(0), RGame.vbo);
        effectSprite = new AnimatedEntity(effectParticle);
        effectSprite.load(AssetLoader.read("anim/effect_mystery_box.json"), null);
        effectSprite.play("start");
        attachChild(effectSprite);

        // Each Text holds at most 100 characters, which bounds every message set later, including
        // names from GameData.
        foundText = EntityUtils.createText("", 100, FontLoader.get("font50.fnt"), this, 0, null);
        detailText = EntityUtils.createText("", 100, FontLoader.get("font40.fnt"), this, 0, null);
        hintText = EntityUtils.createText("", 100, FontLoader.get("font50.fnt"), this, 0, null);
        // Each text is centered vertically on an offset from centerY: found text at 65 less,
        // detail at 60 more and the hint at 75 more. rollReward and reopenBox reset the hint's
        // offset.
        foundText.setY(centerY - 65 - foundText.getHeight() * 0.5f);
        detailText.setY(centerY + 60 - detailText.getHeight() * 0.5f);
        hintText.setY(centerY + 75 - hintText.getHeight() * 0.5f);

        giftBoxSprite = EntityUtils.attachSprite("giftbox", this);
        EntityUtils.centerIn(giftBoxSprite, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT * 1.1f);
        effectSprite.setPosition(giftBoxSprite.getX() + giftBoxSprite.getWidth() * 0.5f
                , giftBoxSprite.getY() + giftBoxSprite.getHeight() * 0.5f);

        // Uses the same layout as the gift box, so the reward appears where the box was.
        rewardIcon = EntityUtils.attachTexturedSprite("giftbox", this);
        EntityUtils.centerIn(rewardIcon, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT * 1.1f);

        // COIN HUD
        coinHudSprite = EntityUtils.attachSprite("coin_hud_big", foundText);
        // Attached as a child of foundText with z-index -1 and a re-sort, so it is drawn behind
        // the text and moves with it whenever foundText is recentered. Its x of 53 is in
        // foundText's own coordinates.
        coinHudSprite.setZIndex(-1);
        foundText.sortChildren(true);
        EntityUtils.alignWith(coinHudSprite, foundText);
        coinHudSprite.setX(53);
    }

    @Override
    public boolean onSceneTouchEvent(TouchEvent touchEvent) {
        boolean processed = false;
        // Only touch-down is handled here, and awaitingTap is checked before the box's visibility.
        // Both handled branches return false without passing the event to super. In every other
        // case, as while the reward bounces, super gets the event.
        if (touchEvent.isActionDown()) {
            if (awaitingTap) {
                SoundPlayer.play(22);

                back();
                return processed;
            } else if (giftBoxSprite.isVisible()) {
                SoundPlayer.play(28);

                giftBoxSprite.setVisible(false);
                showReward();
                return processed;
            }
        }

        processed = super.onSceneTouchEvent(touchEvent);

        return processed;
    }

    @Override
    public void back() {
        // Does nothing until the reward has been shown, so back presses while the box is closed or
        // bouncing are ignored.
        if (awaitingTap) {
            // While the shop still offers a mystery box, the scene stays and the box is reset for
            // another opening.
            if (GameData.getInstance().getShop().findByClass(MysteryBox.class).isAvailable()) {
                reopenBox();
                return;
            }

            // Otherwise the follow-up depends on the engine's current scene. Id 3 gets a set-up
            // PopupScene over scene 3, and id 4 gets scene 8 over scene 4. Any other id, or a
            // scene that is not a BaseScene, gets nothing.
            Scene parent = RGame.getContext().getEngine().getScene();
            if (parent instanceof BaseScene) {
                int parentId = ((BaseScene) parent).getSceneId();
                if (parentId == 3) {
                    ServiceLocator.getSceneByClass(PopupScene.class).setup()
                            .showOver(ServiceLocator.getSceneById(3));
                } else if (parentId == 4) {
                    ServiceLocator.getSceneById(8)
                            .showOver(ServiceLocator.getSceneById(4));
                }
            }
        }
    }

    /**
     * Shows this scene over scene 3 or 4 only when that scene is current, then hides the overlay,
     * box and hint. The box stays hidden and paused until startGiftBoxAnimation turns it back on.
     */
    public void showOverCurrentScene() {
        Scene parent = RGame.getContext().getEngine().getScene();
        if (parent instanceof BaseScene) {
            int parentId = ((BaseScene) parent).getSceneId();
            if (parentId == 3) {
                showOver(ServiceLocator.getSceneById(3));
            } else if (parentId == 4) {
                showOver(ServiceLocator.getSceneById(4));
            }
        }
        overlay.setVisible(false);
        overlay.setIgnoreUpdate(true);
        giftBoxSprite.setVisible(false);
        giftBoxSprite.setIgnoreUpdate(true);
        hintText.setVisible(false);
    }

    /**
     * Shows the gift box and starts its looping bounce animation
     */
    @Override
    protected void startGiftBoxAnimation() {
        // After the base animation, makes the box and hint visible and resumes the box updates
        // that showOverCurrentScene switched off.
        super.startGiftBoxAnimation();
        giftBoxSprite.setVisible(true);
        giftBoxSprite.setIgnoreUpdate(false);
        hintText.setVisible(true);
        // From its resting place, as in reopenBox, whose bounce may have run during the entrance.
        EntityUtils.centerIn(giftBoxSprite, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT * 1.1f);
        float restY = giftBoxSprite.getY();
        float peakY = restY - 10;
        // Scaling pivots at three quarters of the height, so the squash happens low on the box.
        giftBoxSprite.setScaleCenter(giftBoxSprite.getWidth() * 0.5f, giftBoxSprite.getHeight() * 0.75f);

        // One cycle takes 2.7 s. First comes a 0.25 s move to 10 less y while the box squashes to
        // 0.85 wide and 1.2 tall. Next comes a 0.45 s return that stretches it to 1.2 by 0.9 and
        // settles it back to 1. A 2 s rest ends the cycle.
        SequenceEntityModifier seq = new SequenceEntityModifier(
                new ParallelEntityModifier(
                        new MoveYModifier(0.25f, restY, peakY, EaseQuadOut.getInstance()),
                        new ScaleModifier(0.25f, 1f, 0.85f, 1f, 1.2f, EaseQuadOut.getInstance())),
                new ParallelEntityModifier(
                        new MoveYModifier(0.25f, peakY, restY, EaseQuadIn.getInstance()),
                        new SequenceEntityModifier(
                                new ScaleModifier(0.3f, 0.85f, 1.2f, 1.2f, 0.9f, EaseQuadIn.getInstance()),
                                new ScaleModifier(0.15f, 1.2f, 1f, 0.9f, 1f, EaseQuadOut.getInstance()))
                ),
                new DelayModifier(2f)
        );

        LoopEntityModifier modifier = new LoopEntityModifier(seq);

        // Clearing first keeps repeated calls from stacking loops on the box.
        giftBoxSprite.clearEntityModifiers();
        giftBoxSprite.registerEntityModifier(modifier);
    }

    private void showHatPreview() {
        foundText.setText(String.format(Locale.US, "Found %d %s", 5, "Warrior hat"));
        detailText.setText(String.format(Locale.US, "Collect %d more to unlock %s", 50, "Warrior hat"));
        hintText.setText("Tap to continue");
        EntityUtils.centerHorizontally(sceneWidth * 0.5f, foundText, detailText, hintText);
    }

    public MysteryBoxScene reopenBox() {
        // Cleared first, so the next tap opens the box instead of closing the scene.
        awaitingTap = false;
        overlay.setVisible(false);
        overlay.setIgnoreUpdate(true);

        hintText.setText("Tap to open");
        // The hint goes back to its createScene offset, since rollReward moves it lower for hats.
        hintText.setY(centerY + 75 - hintText.getHeight() * 0.5f);
        EntityUtils.centerHorizontally(RGame.CAMERA_WIDTH * 0.5f, hintText);

        giftBoxSprite.setVisible(true);
        // Back to its resting place, where it was laid out, in case it was opened mid-bounce.
        EntityUtils.centerIn(giftBoxSprite, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT * 1.1f);

        float restY = giftBoxSprite.getY();
        float peakY = restY - 10;
        // Same bounce as startGiftBoxAnimation, starting from the box's resting y.
        SequenceEntityModifier seq = new SequenceEntityModifier(
                new ParallelEntityModifier(
                        new MoveYModifier(0.25f, restY, peakY, EaseQuadOut.getInstance()),
                        new ScaleModifier(0.25f, 1f, 0.85f, 1f, 1.2f, EaseQuadOut.getInstance())),
                new ParallelEntityModifier(
                        new MoveYModifier(0.25f, peakY, restY, EaseQuadIn.getInstance()),
                        new SequenceEntityModifier(
                                new ScaleModifier(0.3f, 0.85f, 1.2f, 1.2f, 0.9f, EaseQuadIn.getInstance()),
                                new ScaleModifier(0.15f, 1.2f, 1f, 0.9f, 1f, EaseQuadOut.getInstance()))
                ),
                new DelayModifier(2f)
        );

        LoopEntityModifier modifier = new LoopEntityModifier(seq);

        giftBoxSprite.clearEntityModifiers();
        giftBoxSprite.registerEntityModifier(modifier);

        foundText.setVisible(false);
        detailText.setVisible(false);
        rewardIcon.setVisible(false);
        effectSprite.setVisible(false);

        return this;
    }

    private void showReward() {
        // The reward is rolled first, so its texts, icon texture and recentered position are in
        // place before they become visible and restY is read.
        rollReward();

        // Hide gift box
        giftBoxSprite.setVisible(false);
        foundText.setVisible(true);
        detailText.setVisible(true);
        rewardIcon.setVisible(true);
        effectSprite.setVisible(true);
        hintText.setVisible(false);

        float restY = rewardIcon.getY();
        float peakY = restY - 10;
        rewardIcon.setScaleCenter(rewardIcon.getWidth() * 0.5f, rewardIcon.getHeight() * 0.75f);

        // Unlike the box's loop, this bounce runs once and lasts 0.55 s: 0.2 s up, then the longer
        // 0.35 s scale branch. Its listener shows the tap prompt and sets awaitingTap when the
        // bounce ends.
        SequenceEntityModifier seq = new SequenceEntityModifier(
                new MysteryBoxModifierListener(this),
                new ParallelEntityModifier(
                        new MoveYModifier(0.2f, restY, peakY, EaseQuadOut.getInstance()),
                        new ScaleModifier(0.2f, 1f, 0.85f, 1f, 1.25f, EaseQuadOut.getInstance())),
                new ParallelEntityModifier(
                        new MoveYModifier(0.2f, peakY, restY, EaseQuadIn.getInstance()),
                        new SequenceEntityModifier(
                                new ScaleModifier(0.25f, 0.85f, 1.2f, 1.25f, 0.9f, EaseQuadIn.getInstance()),
                                new ScaleModifier(0.1f, 1.2f, 1f, 0.9f, 1f, EaseQuadOut.getInstance()))
                )

        );

        rewardIcon.clearEntityModifiers();
        rewardIcon.registerEntityModifier(seq);

        // The overlay restarts from transparent and fades to 0.4 alpha in 0.25 s; clearing first
        // drops a fade still running from an earlier opening.
        overlay.clearEntityModifiers();
        overlay.setVisible(true);
        overlay.setIgnoreUpdate(false);
        overlay.setAlpha(0);
        overlay.registerEntityModifier(new AlphaModifier(0.25f, 0, 0.4f));
    }

    private void rollReward() {
        // Removes a count-up still running from an earlier opening, which would otherwise keep
        // rewriting foundText.
        foundText.clearUpdateHandlers();

        PreferenceGroup modes = GameData.getInstance().getNinjaModes().getModes();
        int modeCount = modes.getChildCount();
        Array<TimedItem> hats = new Array<>();
        for (int i = 0; i < modeCount; i++) {
            TimedItem child = (TimedItem) modes.getChild(i);

            if (child.isAvailable()) {
                // Eligible hats are available modes whose slot is 0 or below.
                if (child.getSlot() <= 0) {
                    hats.add(child);
                }
            }
        }

        int hatCount = hats.size;
        boolean noHats = (hatCount <= 0);

        // typeWeights has three entries; the last, for hats, is summed and drawn only when at
        // least one hat is eligible.
        int possibilityCount = typeWeights.length - 1;
        if (!noHats) {
            possibilityCount++;
        }

        int totalPossibility = 0;
        for (int i = 0; i < possibilityCount; i++) {
            totalPossibility += typeWeights[i];
        }
        // MathUtils.random(int, int) includes both ends, so p runs from 0 to total - 1. With hats,
        // the total is 52 + 6 + 42 = 100: p below 52 gives coins, 52 to 57 a powerup and 58 to 99
        // a hat. Without hats, the total is 58 and coins win 52 of 58.
        int p = MathUtils.random(0, totalPossibility - 1);
        Logger.log("SceneMysteryBox::createReward() - totalPossibility = ", totalPossibility, " -- p = ", p);

        int rewardType = 0;

        int runningSum = 0;
        for (int i = 0; i < possibilityCount; i++) {
            Logger.log("SceneMysteryBox::createReward() REWARD_TYPE_POSSIBILITY[", i, "]+temp = ",
                    typeWeights[i] + runningSum);
            if (p < (typeWeights[i] + runningSum)) {
                rewardType = i;
                break;
            }
            runningSum += typeWeights[i];
        }

        if (rewardType == REWARD_TYPE_HAT && noHats) {
            rewardType = REWARD_TYPE_COINS;
        }

        coinHudSprite.setVisible(false);
        switch (rewardType) {
            case REWARD_TYPE_COINS:
                // With hats eligible, the amount is drawn from coinWeights, which sum to 1000: 600
                // draws give 100 coins and one gives 100000. With no hats, the amount is redrawn
                // from coinWeightsNoHat, whose zeroed last three entries cap it at 1000.
                int possibility = coinAmounts[pickWeightedIndex(coinWeights)];
                if (noHats) {
                    possibility = coinAmounts[pickWeightedIndex(coinWeightsNoHat)];
                }

                // Coins are credited at once; the count-up below is only display.
                GameData.getInstance().getCoinWallet().addCoins(possibility);

                foundText.setText(String.format(Locale.US, "Found     %d", 0));

                displayedValue = 0;
                targetValue = possibility;
                // Speed is the target over 1.25, so every count-up lasts 1.25 s: 5000 coins count
                // at 4000 per second.
                countSpeed = targetValue / 1.25f;
                SoundPlayer.play(44);
                foundText.registerUpdateHandler(new CountUpHandler(MysteryBoxScene.this));

                detailText.setText("");

                coinHudSprite.setVisible(true);

                // coinAmounts[3] is 5000, so only 10000 and 100000 get the second coin icon.
                if (possibility > coinAmounts[3]) {
                    rewardIcon.changeTexture(TextureLoader.getTexture("i_reward_coins_2.png"));
                } else {
                    rewardIcon.changeTexture(TextureLoader.getTexture("i_reward_coins_1.png"));
                }

                hintText.setY(centerY + 75 - hintText.getHeight() * 0.5f);
                break;
            case REWARD_TYPE_ITEM:
                // The powerup id comes from itemIndices 2, 5 and 1, weighted 50, 30 and 20. The
                // quantity comes from 1, 2 and 3, weighted 97, 2 and 1.
                possibility = itemIndices[pickWeightedIndex(itemWeights)];
                int quantity = itemQuantities[pickWeightedIndex(quantityWeights)];

                Powerup powerup = GameData.getInstance()
                        .getShop().findById(possibility, Powerup.class);
                powerup.addQuantity(quantity);
                powerup.commit();

                powerup.save();

                foundText.setText(String.format(Locale.US, "Found x%d %s", quantity, powerup.getName()));

                detailText.setText("");

                hintText.setY(centerY + 75 - hintText.getHeight() * 0.5f);

                rewardIcon.changeTexture(TextureLoader.getTexture(powerup.getIconName()));
                break;
            case REWARD_TYPE_HAT:
                // Picks one eligible hat at random; MathUtils.random(int) includes its bound, so
                // hatCount - 1 reaches every index.
                TimedItem outfit = hats.get(0);
                if (hatCount > 1) {
                    outfit = hats.get(MathUtils.random(hatCount - 1));
                }
                // Adds one to the counter named by the hat's reward, then reads that counter back
                // to build the texts.
                outfit.addProgress(outfit.getReward().getCounterId(), 1);

                CounterItem item;
                item = GameData.getInstance().getHats().getHat(outfit.getReward().getCounterId());

                foundText.setText(String.format(Locale.US, "Found %d %s", 1, item.getLabel()));

                // The hint sits 10 further from centerY than for coins and powerups.
                hintText.setY(centerY + 85 - hintText.getHeight() * 0.5f);

                // Still available after the added progress means not yet unlocked: a target of 50
                // with a count of 45 reads "Collect 5 more to unlock".
                if (outfit.isAvailable()) {
                    detailText.setText(String.format(Locale.US, "Collect %d more to unlock %s", outfit.getReward().getTarget() - item.getCount(), outfit.getName()));
                } else {
                    detailText.setText(String.format(Locale.US, "Congratulation! You have unlocked %s", outfit.getName()));
                }

                rewardIcon.changeTexture(TextureLoader.getTexture(item.getDescription() + ".png"));
                break;
        }

        // Recentered after the new text. rewardIcon returns to the shared box layout, which
        // showReward then reads as its rest y.
        EntityUtils.centerHorizontally(RGame.CAMERA_WIDTH * 0.5f, detailText);
        EntityUtils.centerHorizontally(RGame.CAMERA_WIDTH * 0.5f, foundText);
        EntityUtils.centerIn(rewardIcon, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT * 1.1f);

        StatsTracker.getInstance().recordMysteryBoxOpened();
    }

    /**
     * Sums the weights into an int, draws p from 0 to total - 1 and returns the first index whose
     * running sum exceeds p. For coinWeights, p = 700 passes 600 and stops at 860, giving index 1
     * (250 coins). Zero weights never raise the sum, so they are never chosen.
     */
    private int pickWeightedIndex(float[] weights) {
        int totalPoss = 0;
        for (int i = 0; i < weights.length; i++) {
            totalPoss += weights[i];
        }
        int p = MathUtils.random(0, totalPoss - 1);
        int runningSum = 0;
        for (int i = 0; i < weights.length; i++) {
            if (p < (weights[i] + runningSum)) {
                return i;
            }
            runningSum += weights[i];
        }
        return 0;
    }
}
