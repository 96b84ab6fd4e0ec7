/*
 * An abstract base for menu scenes that share a navigation bar and an animated coin counter.
 * onCreateScene builds three of four buttons, leaving out the one for the current scene id, and
 * adds the coin display and a backdrop. The back button calls back(). timer stores the value
 * currently displayed. onSceneShow snaps it to the wallet balance, and onManagedUpdate compares it
 * with the wallet each frame, starting a scroll when they differ and moving the shown number
 * toward the wallet over duration seconds. back() picks its destination from the engine's current
 * scene id.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.scene.NumberedScene;
import com.ninja.game.fw.util.GameTimer;
import com.ninja.game.fw.util.ServiceLocator;
import com.ninja.game.fw.util.UiBuilder;
import com.ninja.game.fw.sound.SoundPlayer;
import com.ninja.game.fw.ui.Button;

import konoha.ninja.storm.run.store.GameData;
import konoha.ninja.storm.run.progress.powerup.MysteryBox;
import konoha.ninja.storm.run.hud.CoinHud;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;

public abstract class TimedMenuScene extends MenuScene {
    private long startValue;
    private boolean scrolling;
    /**
     * Used only to store the displayed coin count through setTime and getTime, so idle frames can
     * compare it with the wallet.
     */
    private GameTimer timer;
    private float duration;
    /**
     * Seconds into the current scroll. The shown value moves only while this is above zero, so a
     * start of -0.5 gives a half-second pause.
     */
    private float offset;
    /**
     * Wallet balance minus the shown count when the scroll began; its sign picks the stop test.
     */
    private long delta;
    /**
     * The wallet value seen on the last scroll frame, used to replay the sound when it changes
     * mid-scroll. onSceneShow sets it to -1.
     */
    private long lastCoins;
    private CoinHud coinDisplay;

    public TimedMenuScene(int id, Camera camera) {
        super(id, camera);
    }

    /**
     * Re-centres on 375 after each value, the same value alignRow uses for the backdrop and
     * buttons.
     */
    protected void setShownCoins(long coins) {
        this.coinDisplay.setValue(coins);
        this.coinDisplay.centerAt(375.0F);
    }

    @Override
    protected void onCreateScene() {
        this.timer = new GameTimer();
        String[] headerNames = {"h_boost", "h_costumes", "h_store"};
        String[] buttonNames = {"b_boost", "b_customes", "b_store", "b_back"};
        // Matches buttonNames index by index and also holds the ids the switch below tests. Entry
        // 3 goes with the back button, which gets a BackButtonListener rather than a
        // SceneSwitchListener.
        int[] sceneIds = {11, 12, 18, 14};
        int i = 0;
        int j = 0;
        // i: button of the current scene that is left out, j: header offset
        switch (getId()) {
            // Any other id keeps i and j at 0, so the boost button is left out and the header does
            // not move.
            default:
                break;
            case 11:
                i = 0;
                break;
            case 12:
                i = 1;
                break;
            case 18:
                i = 2;
                j = -2;
                break;
            case 14:
                i = 3;
                j = 5;
                break;
        }
        // Only the first header name is looked up. For example, in scene 14 its y moves by 5, and
        // in scene 18 by -2.
        IEntity header = findEntity(headerNames[0]);
        header.setY(j + header.getY());

        IEntity content = this.getContentLayer();
        this.coinDisplay = CoinHud.createBigCoin();
        this.coinDisplay.attachTo(content);
        this.coinDisplay.setPosition(0.0F, 50.0F);

        // onSceneShow overwrites this with the wallet balance each time the scene is shown.
        setShownCoins(1234L);
        Button.ButtonListener[] buttonListeners = new Button.ButtonListener[buttonNames.length];
        int k = 0;
        // Fills indices 0 to 2 with switch listeners; the back listener fills the last slot just
        // after.
        while (k < -1 + buttonListeners.length) {
            buttonListeners[k] = new SceneSwitchListener(this, sceneIds, k);
            k++;
        }
        int backIndex = -1 + buttonListeners.length;
        buttonListeners[backIndex] = new BackButtonListener(this);
        // Three slots are enough because exactly one of the four buttons is skipped, with i always
        // between 0 and 3. This length has to follow any change to buttonNames.
        Button[] buttons = new Button[headerNames.length];
        Sprite moneySprite = UiBuilder.loadSprite("bg_money");
        content.attachChild(moneySprite);
        moneySprite.setScaleCenter(0.5F * moneySprite.getWidth(), 0.5F * moneySprite.getHeight());
        moneySprite.setScale(1.3F);
        moneySprite.setAlpha(0.8F);
        moneySprite.setPosition(0.0F, 160.0F - 0.5F * moneySprite.getHeight());
        UiBuilder.alignRow(375.0F, new RectangularShape[]{moneySprite});
        int idx = 0;
        // idx packs the kept buttons into buttons[0..2] in their original order. For example, in
        // scene 12 they are boost, store and back.
        for (int n = 0; n < buttonNames.length; n++) {
            if (n != i) {
                int buttonIdx = idx;
                idx ++;
                buttons[buttonIdx] = UiBuilder.createButton(buttonNames[n], content, this, buttonListeners[n]);
                if (buttonNames[n].equals("b_free_coins")){
                    LoopEntityModifier pulseModifier = new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier[]
                            {
                                    new ScaleModifier(0.25F, 1.0F, 1.1F), new ScaleModifier(0.6F, 1.1F, 1.0F)}));

                    buttons[buttonIdx].registerEntityModifier(pulseModifier);
                }
            }
        }
        UiBuilder.spaceEvenly(160.0F, 0.0F, buttons);
        UiBuilder.alignRow(375.0F, buttons);
    }


    @Override
    public void onSceneShow(Scene scene) {
        // The timer and display are set straight to the balance, so opening the scene does not
        // scroll. lastCoins is reset and any running scroll is dropped.
        GameData.getInstance().setEnabled(true);
        long coins = GameData.getInstance().getCoinWallet().getCoins();
        this.timer.setTime(coins);
        setShownCoins(coins);
        this.lastCoins = -1L;
        this.scrolling = false;

        GameData.getInstance().getShop().findByClass(MysteryBox.class).clearCount();

        super.onSceneShow(scene);
    }

    @Override
    public void back() {
        // Routing depends on the engine's current scene, not on this one. Id 3 calls returnToMenu,
        // id 4 shows scene 8 with scene 4 passed to onSceneShow, and any other scene falls back to
        // the base back().
        Engine engine = RGame.getContext().getEngine();
        Scene scene = engine.getScene();
        if ((scene instanceof NumberedScene)) {
            NumberedScene numberedScene = (NumberedScene) scene;
            if (numberedScene.getId() == 3) {
                returnToMenu();
                return;
            }
            else if (numberedScene.getId() == 4) {
                NumberedScene selectLevelScene = ServiceLocator.getScene(8);
                selectLevelScene.onSceneShow(ServiceLocator.getScene(4));
                return;
            }
        }
        super.back();
    }

    @Override
    protected void onManagedUpdate(float secondsElapsed) {
        super.onManagedUpdate(secondsElapsed);
        // When idle, a wallet balance different from the shown count starts a scroll and plays
        // sound 46 once.
        if (!this.scrolling) {
            long coins = GameData.getInstance().getCoinWallet().getCoins();
            this.delta = (coins - timer.getTime());
            this.lastCoins = coins;
            if (this.delta != 0L) {
                SoundPlayer.play(46);
                this.scrolling = true;
                // A rise waits 0.5 s before the number moves, because the update branch needs
                // offset above zero; a drop starts at once.
                if (this.delta > 0L) {
                    this.offset = -0.5F;
                } else {
                    this.offset = 0.0F;
                }
                // Long division happens before the float conversion, and the result is clamped to
                // 0.5..1.5. A scroll lasts `duration` seconds. For example, delta 300 gives 0 and is
                // clamped to 0.5 s; delta 1000 gives 2 and is clamped to 1.5 s. A negative delta
                // always ends up at 0.5.
                this.duration = this.delta / 500L;
                if (this.duration < 0.5F) {
                    this.duration = 0.5F;
                } else if (this.duration > 1.5F) {
                    this.duration = 1.5F;
                }
                this.startValue = this.timer.getTime();
            }
        }
        else {
            long coins = GameData.getInstance().getCoinWallet().getCoins();
            // The target is reread every frame, so a wallet change during a scroll plays the sound again
            // and the count chases the new value.
            if (this.lastCoins != coins) {
                this.lastCoins = coins;
                SoundPlayer.play(46);
            }
            this.offset += secondsElapsed;
            if (this.offset > 0.0F) {
                // Moves the shown value from startValue towards the current value; stops once it is reached
                long current = (long) (startValue + this.offset / this.duration * this.delta);
                // Example: startValue 100 and delta 600 give a duration of 1.0. At offset 0.5,
                // current is 100 + 0.5 / 1.0 * 600 = 400. Once current passes the live balance,
                // scrolling stops and the balance itself is shown.
                if (this.delta > 0L) {
                    if (current > coins) {
                        this.scrolling = false;
                    } else {
                        coins = current;
                    }
                }
                else if (current < coins) {
                    this.scrolling = false;
                }
                else {
                    coins = current;
                }
                // Storing the shown value means the next idle frame sees delta 0 after a finished
                // scroll, so a new scroll starts only if the wallet changed.
                this.timer.setTime(coins);
                this.coinDisplay.setValue(coins);
                this.coinDisplay.centerAt(375.0F);
            }
        }
    }
}
