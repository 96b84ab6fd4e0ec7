/*
 * Builds and drives the in-run heads-up display: score text, coin counters, a pause button, an
 * energy bar with a panda avatar, a power-up item bar, active bonus progress, a rival card and the
 * tutorial overlay. The constructor creates and positions every element, and attachHud and
 * attachToScene must then place them in the entity tree and hand the buttons to the scene.
 * setRunState must supply the panda before openResultScreen can run. During play the run pushes
 * values through the HudListener methods, where setScore and setCoins compare against cached
 * values and redraw only on change. Quest and message callbacks feed the shared
 * MissionNotificationQueue, and resetHud restores the display at the start of a run.
 */
package konoha.ninja.storm.run.hud;

import com.ninja.game.config.Config;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.quest.Quest;
import com.ninja.game.fw.sprite.TexturedSprite;
import com.ninja.game.fw.ui.Button;
import com.ninja.game.fw.ui.ProgressBar;
import com.ninja.game.fw.util.FontLoader;
import com.ninja.game.fw.util.ServiceLocator;
import com.ninja.game.fw.util.SpriteFactory;
import com.ninja.game.fw.util.TextStyler;
import com.ninja.game.fw.util.TextureLoader;

import konoha.ninja.storm.run.entity.Panda;
import konoha.ninja.storm.run.level.MapObject;
import konoha.ninja.storm.run.leaderboard.ShakeEffect;
import konoha.ninja.storm.run.leaderboard.StatsTracker;
import konoha.ninja.storm.run.progress.BonusItem;
import konoha.ninja.storm.run.scene.Tutorial;
import konoha.ninja.storm.run.scene.PauseScene;
import konoha.ninja.storm.run.scene.SceneGame;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameHud implements Tutorial.Callback, MissionNotificationQueue.Listener, HudListener, StatsTracker.QuestListener {
    /**
     * Set by setRunState; openResultScreen dereferences it with no null check, so it must be set
     * before the pause button is pressed.
     */
    private Panda panda;
    /**
     * Together with status, the last state and fever flag given to setPandaState; its second pass
     * re-chooses icon and flame only when either differs.
     */
    private boolean fever;
    /**
     * Character count of the last score text; setScore recomputes the coin label's x only when
     * this changes, and resetHud zeroes it to force that layout on the next score change.
     */
    private int length;
    /**
     * Starting at -1 makes the first call with 0 differ from the cache, so the initial value is
     * drawn.
     */
    private long scoreCache;
    private long coinCache;
    /**
     * Prefixes that setScore prepends so scores below 10000 always show five characters.
     */
    private String oneZero;
    private String twoZeros;
    private String threeZeros;
    private String fourZeros;
    private Text hudScore;
    private Text hudCoins;
    private CoinHud coins;
    private Button pause;
    private DebugPanel panel;
    /**
     * Holds the energy light, background, bar and avatar as children, drawn in the order of the
     * z-indexes set in the constructor.
     */
    private Sprite shaker;
    private Sprite flasher;
    private ProgressBar energy;
    private TexturedSprite avatar;
    private Panda.PandaState status;
    private ITextureRegion feverMode;
    private ITextureRegion dead;
    private ITextureRegion standard;
    private AnimatedSprite flame;
    private ActiveItemHud actives;
    private ItemBar items;
    private RivalCard rival;
    private Tutorial progression;
    /**
     * Package-visible so FeverUpdateHandler can advance it on each update.
     */
    ShakeEffect feverShake;
    
    public GameHud() {
        super();
        this.scoreCache = -1;
        this.coinCache = -1;
        this.oneZero = "0";
        this.twoZeros = "00";
        this.threeZeros = "000";
        this.fourZeros = "0000";
        VertexBufferObjectManager vbo = RGame.vbo;
        IFont font = FontLoader.load("scorefont.fnt");
        this.hudScore = new Text(10f, 5f, font, "", 20, vbo);
        this.hudCoins = new Text(10f, 65f, font, "", 20, vbo);
        this.coins = new CoinHud("coin_hud_big", font, true);
        this.coins.setSpacing(3f);
        this.coins.setOffsetY(2f);
        TextStyler.setColor(this.coins.getValueText(), 16777215);
        // The pause button sits 44 px in from the right camera edge.
        this.pause = new Button(RGame.CAMERA_WIDTH - 44f, 10f, TextureLoader.load("b_pause.png"), vbo);
        this.pause.setListener(new PauseClickListener(this));
        // The debug panel exists only in debug builds, and every method that touches it checks for
        // null first.
        if(Config.isDebug()) {
            this.panel = new DebugPanel();
        }
        this.shaker = SpriteFactory.createSprite("hud_energy_border");
        this.flasher = SpriteFactory.createSprite("hud_light", this.shaker);
        this.flasher.setPosition(-7f, -7f);
        this.flasher.setZIndex(-3);
        // Blinks the fever light between full and 0.3 alpha, 0.25 s each way, without end; it
        // stays hidden until setPandaState picks the fever icon.
        SequenceEntityModifier blink = new SequenceEntityModifier(new AlphaModifier(0.25f, 1f, 0.3f), new AlphaModifier(0.25f, 0.3f, 1f));
        this.flasher.registerEntityModifier(new LoopEntityModifier(blink));
        this.flasher.setVisible(false);
        // Registered on the light so the fever shake advances with that sprite's updates.
        this.flasher.registerUpdateHandler(new FeverUpdateHandler(this));
        SpriteFactory.createSprite("hud_energy_bg", this.shaker).setZIndex(-2);
        this.energy = new ProgressBar(0f, 0f, TextureLoader.load("hud_energy_bar.png"), 0, 0, vbo);
        this.energy.setZIndex(-1);
        this.shaker.attachChild(this.energy);
        this.avatar = SpriteFactory.createTexturedSprite("icon_panda_normal");
        this.shaker.attachChild(this.avatar);
        this.status = Panda.PandaState.S_RUN;
        this.feverMode = TextureLoader.load("icon_panda_fever.png");
        this.dead = TextureLoader.load("icon_panda_die.png");
        this.standard = TextureLoader.load("icon_panda_normal.png");
        // Four fire frames built on the first frame's texture, played at 100 ms each on the avatar
        // and shown only while fever is on.
        TiledTextureRegion fireRegion = new TiledTextureRegion(TextureLoader.load("fire_1.png").getTexture(), new ITextureRegion[]{TextureLoader.load("fire_1.png"), TextureLoader.load("fire_2.png"), TextureLoader.load("fire_3.png"), TextureLoader.load("fire_4.png")});
        this.flame = new AnimatedSprite(0f, 0f, fireRegion, vbo);
        this.flame.animate(100L);
        this.flame.setPosition(6f, -2f);
        this.avatar.attachChild(this.flame);
        this.shaker.setPosition(5f, 5f);
        // With the border at x 5, the score text starts at 10 plus the border width, leaving a 5
        // px gap.
        this.hudScore.setPosition(5f + (this.shaker.getX() + this.shaker.getWidth()), this.shaker.getY());
        SpriteFactory.attachTo(this.avatar, this.shaker);
        this.coins.setPosition(this.hudScore.getX(), this.hudScore.getY() + 30f);
        this.actives = new ActiveItemHud();
        this.actives.setCenterX(this.shaker.getX() + this.shaker.getWidth() * 0.5f);
        this.items = new ItemBar();
        // Sorting after all children are attached applies the z-indexes: light at -3 behind
        // background -2, bar -1 and the avatar.
        this.shaker.sortChildren();
        this.hudCoins.setY(this.hudScore.getY());
        this.rival = new RivalCard();
        // The rival card starts just past the right camera edge, 10 px below the pause button.
        this.rival.setPosition(RGame.CAMERA_WIDTH + 10f, this.pause.getY() + this.pause.getHeight() + 10f);
        this.progression = Tutorial.create();
        this.progression.setCallback(this);
        this.progression.setPosition(0f, 0f);
        this.feverShake = new ShakeEffect();
        this.feverShake.attach(this.avatar, this.avatar.getX(), this.avatar.getY());
        MissionNotificationQueue.getInstance().setListener(this);
    }
    
    /**
     * Also passes the panda to the item bar and, in debug builds, to the panel.
     */
    public void setRunState(Panda panda) {
        this.panda = panda;
        this.items.setPanda(panda);
        if(this.panel != null) {
            this.panel.setRunState(panda);
        }
        return;
    }
    
    @Override
    public void setScore(long score) {
        // An equal score returns at once; a change redraws the text, may re-lay out the coin label
        // and updates the rival card.
        if(this.scoreCache != score) {
            String text;
            this.scoreCache = score;
            // Pad the score with leading zeros up to five digits
            if(score < 10) {
                // For example 42 becomes 00042, while 123456 passes through unpadded with six
                // characters.
                text = new StringBuilder(String.valueOf(this.fourZeros)).append(score).toString();
            }
            else {
                if(score < 100) {
                    text = new StringBuilder(String.valueOf(this.threeZeros)).append(score).toString();
                }
                else {
                    if(score < 1000) {
                        text = new StringBuilder(String.valueOf(this.twoZeros)).append(score).toString();
                    }
                    else {
                        if(score < 10000) {
                            text = new StringBuilder(String.valueOf(this.oneZero)).append(score).toString();
                        }
                        else {
                            text = String.valueOf(score);
                        }
                    }
                }
            }
            this.hudScore.setText(text);
            // The coin label is placed after the score by treating every character as wide as the
            // '0' glyph, so a five-character score puts it five zero-widths right of the score's
            // x.
            if(this.length != text.length()) {
                this.length = text.length();
                IFont font = this.hudScore.getFont();
                float width = 0f;
                int i = 0;
                while(i < this.length) {
                    width += font.getLetter('0').mWidth;
                    i += 1;
                }
                this.hudCoins.setX(width + this.hudScore.getX());
            }
            this.rival.updateScore(score);
        }
        return;
    }
    
    @Override
    public void setCoins(int coinCount) {
        // coinCache is a long compared with the int count; only a changed count updates and
        // refreshes the coin widget.
        if(this.coinCache != coinCount) {
            this.coinCache = coinCount;
            this.coins.setValue(this.coinCache);
            this.coins.refresh();
        }
        return;
    }
    
    @Override
    public void setEnergy(float energyLevel) {
        // Map the level onto the visible part of the bar, leaving the end margins
        float progress = 0.055f + energyLevel * (1f - 0.055f - 0.056f);
        // Worked values: level 0 gives 0.055, 1 gives 0.944 and 0.5 about 0.4995; only results
        // above 1 are clamped, lower ones pass through.
        if(progress > 1f) {
            progress = 1f;
        }
        this.energy.setProgress(progress);
        return;
    }
    
    @Override
    public void setFeverTimer(float time) {
        if(this.panel != null) {
            // The cast truncates, so 3.9 is shown as 3.
            this.panel.setFeverTimer((int) time);
        }
        return;
    }
    
    @Override
    public void setChunk(MapObject chunk) {
        if(this.panel != null) {
            this.panel.setChunk(chunk);
        }
        return;
    }
    
    @Override
    public void setComboCount(int combo) {
        if(this.panel != null) {
            this.panel.setComboCount(combo);
        }
        return;
    }
    
    @Override
    public void setPandaState(Panda.PandaState pandaState, boolean feverActive) {
        // First pass: an active energy bar picks the fever icon; otherwise the standard icon is
        // picked only when fever is off and the panda is not dying, and every other case leaves
        // region null.
        ITextureRegion region = null;
        if(this.panda != null) {
            if(this.panda.getEnergyBar().isActive()) {
                region = this.feverMode;
            }
            else {
                if(!feverActive) {
                    if(pandaState != Panda.PandaState.S_DIE) {
                        region = this.standard;
                    }
                }
            }
        }
        // Second pass, run only when state or fever flag changed, can override the first: fever
        // forces the fever icon and flame, dying forces the dead icon, and any other state keeps a
        // fever icon from the energy bar or falls back to standard.
        if((this.status != pandaState) || (this.fever != feverActive)) {
            this.status = pandaState;
            this.fever = feverActive;
            if(this.fever) {
                region = this.feverMode;
                this.flame.setVisible(true);
            }
            else {
                if(this.status == Panda.PandaState.S_DIE) {
                    region = this.dead;
                    this.flame.setVisible(false);
                }
                else {
                    if((region == null) || (region != this.feverMode)) {
                        region = this.standard;
                    }
                    this.flame.setVisible(false);
                }
            }
        }
        // With region still null, such as an unchanged state during fever while the energy bar is
        // inactive, the avatar, light and shake are left as they were.
        if(region != null) {
            if(this.avatar.getTextureRegion() != region) {
                this.avatar.setRegion(region);
            }
            // Any fever icon shows the blinking light and starts the shake; any other icon hides
            // the light and stops the shake.
            if(region == this.feverMode) {
                this.flasher.setVisible(true);
                this.feverShake.startShake(100000f, 1f);
            }
            else {
                this.flasher.setVisible(false);
                this.feverShake.stop();
            }
        }
        return;
    }
    
    @Override
    public <T extends BonusItem> void addBonus(Class<T> itemClass, float progress) {
        this.actives.setItemProgress(itemClass, progress);
        return;
    }
    
    @Override
    public void resetBonus() {
        this.actives.reset();
        return;
    }
    
    @Override
    public void refreshLives() {
        // Shows the coin total from the shared statistics with an x prefix, for example x12.
        int count = StatsTracker.getInstance().getStatistics().getCoins();
        this.hudCoins.setText(new StringBuilder("x").append(count).toString());
        return;
    }
    
    @Override
    public void onMessage(String message) {
        // The notification is queued first, then the count label is refreshed.
        MissionNotificationQueue.getInstance().enqueueSetCompleted(message);
        this.refreshLives();
        return;
    }
    
    @Override
    public void onQuestCompleted(Quest quest) {
        MissionNotificationQueue.getInstance().enqueueCompleted(quest);
        return;
    }
    
    @Override
    public void onQuestRemoved(Quest quest) {
        MissionNotificationQueue.getInstance().enqueueDailyCompleted(quest);
        return;
    }
    
    @Override
    public void onQueueStateChanged(boolean active) {
        return;
    }
    
    @Override
    public void onMessageShown() {
        return;
    }
    
    @Override
    public void onLifeChanged(int lives) {
        return;
    }
    
    public void openResultScreen() {
        // Acts only while the panda is alive: it clears the game scene's paused flag and shows the
        // pause scene with the total score.
        if(this.panda.isAlive()) {
            ServiceLocator.get(SceneGame.class).setPausedFlag(false);
            ServiceLocator.get(PauseScene.class).setScore(StatsTracker.getInstance().getStatistics().getTotalScore()).show(ServiceLocator.getById(4));
        }
        return;
    }
    
    public void attachToScene(Scene scene) {
        this.pause.attachToScene(scene);
        if(this.panel != null) {
            this.panel.attachToScene(scene);
        }
        this.items.attachToScene(scene);
        return;
    }
    
    public void attachHud(IEntity parent) {
        // Children are drawn in attach order, so the tutorial overlay, attached last, draws over
        // the rest of the HUD.
        parent.attachChild(this.hudScore);
        parent.attachChild(this.hudCoins);
        parent.attachChild(this.pause);
        parent.attachChild(this.items);
        if(this.panel != null) {
            parent.attachChild(this.panel);
        }
        parent.attachChild(this.shaker);
        // The coin widget attaches its own parts to the parent rather than being added as one
        // child.
        this.coins.attachTo(parent);
        parent.attachChild(this.actives);
        parent.attachChild(this.rival);
        parent.attachChild(this.progression);
        return;
    }
    
    public void resetHud() {
        this.flame.setVisible(false);
        this.rival.reset();
        this.length = 0;
        // While the tutorial is active, the item bar is not refreshed. The energy border, score
        // and coins stay hidden until onEvent reveals them.
        if(!Tutorial.getInstance().isActive()) {
            this.refreshItems();
        }
        this.actives.reset();
        this.refreshLives();
        if(Tutorial.getInstance().isActive()) {
            this.progression.show();
            this.shaker.setVisible(false);
            this.hudScore.setVisible(false);
            this.hudCoins.setVisible(false);
            this.coins.setShown(false);
        }
        // Forces the standard icon and stops the light and shake, but status and fever keep their
        // values, so a later setPandaState with the same values skips its second pass.
        this.avatar.setRegion(this.standard);
        this.flasher.setVisible(false);
        this.feverShake.stop();
        return;
    }
    
    @Override
    public void onEvent(int event) {
        // Event 10 reveals the energy border. Event 16 reveals the score and coins unless
        // the tutorial is locked.
        if(event == 10) {
            this.shaker.setVisible(true);
        }
        else {
            if(event == 16) {
                if(!Tutorial.getInstance().isLocked()) {
                    this.hudScore.setVisible(true);
                    this.hudCoins.setVisible(true);
                    this.coins.setShown(true);
                }
            }
        }
        return;
    }
    
    /**
     * Re-reads the power-up counts; the bar shows only if at least one is owned.
     */
    public void refreshItems() {
        this.items.refreshItems();
        return;
    }
}
