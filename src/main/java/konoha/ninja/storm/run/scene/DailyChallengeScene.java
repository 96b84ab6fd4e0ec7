/*
 * Builds and runs the daily challenge screen, a menu scene with five day panels inside a large
 * frame, a "Reward" caption and a coin counter. build lays out the panels once: four small "day N"
 * panels in a two-by-two block and one tall "day 5+" panel to their right. Each show call updates
 * the quest pool and starts the reward animator, and each frame where that animator's update
 * returns true repaints the panels. The repaint reads the saved day index and reward from
 * StatsTracker's quest pool, highlights the matching panel and recentres the counter at x = 375.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.ColorUtil;
import com.ninja.game.fw.util.FontManager;
import com.ninja.game.fw.util.UiFactory;
import com.ninja.game.fw.ui.GameButton;

import java.util.Locale;

import konoha.ninja.storm.run.leaderboard.ConfigManager;
import konoha.ninja.storm.run.leaderboard.StatsTracker;
import konoha.ninja.storm.run.quest.DailyChallenge;
import konoha.ninja.storm.run.hud.Animator;
import konoha.ninja.storm.run.hud.CoinHud;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * DailyChallengeScene - stands for showing daily reward
 * 
 */
public class DailyChallengeScene extends MenuScene {
    
    /**
     * Created in build and rewritten with the quest's reward on each refresh.
     */
    private CoinHud rewardCounter;
    /**
     * The three arrays are parallel: index i holds the panel, icon and label for day i + 1, and
     * the last index is shared by day 5 and every later day.
     */
    private Sprite[] dayIcons;
    private Rectangle[] dayRects;
    private static final int PANEL_COLOR = 0xE2C59F;
    private Text[] dayLabels;
    /**
     * Must exist before show or onManagedUpdate runs, so build has to run first.
     */
    private Animator rewardAnimator;
    
    /**
     * Constructor for daily challenge screen.
     * @param cam is a Camera instance.
     */
    public DailyChallengeScene(Camera cam) {
        super(13, cam);
    }

    @Override
    protected void build() {
        //Build The Header 
        IEntity header = getEntity("h_daily_challenge");
        // The header entity may be missing, so it is nudged down 6 pixels only when it is found.
        if (header != null) {
            header.setY(header.getY() + 6);
        }
        
        IEntity root = getRoot();
        
        //the money for reward
        Sprite moneyBackground = UiFactory.createSprite("bg_money");
        root.attachChild(moneyBackground);
        
        moneyBackground.setScale(0.8f);
        // Without this scale centre the 0.8 scale would shrink the sprite toward its corner
        // instead of about its middle.
        moneyBackground.setScaleCenter(moneyBackground.getWidth() * 0.5f, moneyBackground.getHeight() * 0.5f);
        
        moneyBackground.setAlpha(0.8f);
        // Places the background so its unscaled vertical centre sits at y = 180.
        moneyBackground.setPosition(0, 180 - moneyBackground.getHeight() * 0.5f);
        
        //centering according to x coordinate
        UiFactory.centerX(375, moneyBackground);
        
        //the back button
        GameButton backButton = UiFactory.createButton("b_back", root, this, new DailyChallengeBackListener(this));
        UiFactory.place(180, 0, backButton);
        
        //big frame for all dates
        Sprite frameHuge = UiFactory.attachSprite("frame_huge2", root);
        
        //init things
        dayRects = new Rectangle[5];
        dayIcons = new Sprite[dayRects.length];
        dayLabels = new Text[dayRects.length];

        VertexBufferObjectManager vbom = RGame.vbo;
        IFont dayFont = FontManager.getFont("font32.fnt");
        // The first four panels are 72 x 53, and the last is 107 x 114 with a "+" label, because
        // it stands for day 5 and every day after it.
        for (int i = 0; i < dayRects.length; ++i) {
            if (i < dayRects.length - 1) {
                dayRects[i] = new Rectangle(0, 0, 72, 53, vbom);
                // Locale.US keeps the day digits in Western form whatever the device locale is.
                dayLabels[i] = UiFactory.createText(String.format(Locale.US, "day %d", i + 1), dayFont, dayRects[i], 0x560202);
                dayIcons[i] = UiFactory.attachSprite("icon_pack" + (i + 1), dayRects[i]);
            } else {
                dayRects[i] = new Rectangle(0, 0, 107, 114, vbom);
                dayLabels[i] = UiFactory.createText(String.format(Locale.US, "day %d+", i + 1), dayFont, dayRects[i], 0x560202);
                dayIcons[i] = UiFactory.attachSprite("icon_pack" + (i + 1), dayRects[i]);
            }
            UiFactory.centerX(dayRects[i].getWidth() * 0.5f, dayLabels[i]);
            dayLabels[i].setY(-2);
            // The panel is still at 0,0 here, so the label lands 5 pixels in from the panel's
            // right edge. A label 40 wide gives 72 - 40 - 5 = 27.
            dayLabels[i].setX(dayRects[i].getX() + dayRects[i].getWidth() - dayLabels[i].getWidth() - 5);
            
            frameHuge.attachChild(dayRects[i]);
            ColorUtil.setColor(dayRects[i], PANEL_COLOR);
        }
        
        //position them in grid
        float width = 2 * dayRects[0].getWidth() + 2 * 8 + dayRects[dayRects.length - 1].getWidth();
        float height = dayRects[dayRects.length - 1].getHeight();
        
        float startX = 0.5f * (frameHuge.getWidth() - width);
        float startY = 0.5f * (frameHuge.getHeight() - height);
        
        float stepX = 8;
        //x
        float px = startX;
        for (int i = 0; i < 2; ++i) {
            dayRects[i].setX(px);
            dayRects[i].setY(startY);
            px += dayRects[i].getWidth() + stepX;
        }
        // After two steps px = startX + 160, so the tall panel sits just right of the second
        // column.
        dayRects[dayRects.length - 1].setPosition(px, startY);
        
        //row 2
        float stepY = 8;
        // The second row starts one small panel plus one gap lower, startY + 61.
        float py = startY + (dayRects[0].getHeight() + stepY);
        
        for (int i = 2; i < 4; ++i) {
            // Panels 2 and 3 reuse the x of panels 0 and 1, so they sit directly beneath them.
            dayRects[i].setX(dayRects[i - 2].getX());
            dayRects[i].setY(py);
        }
        
        //position the icons
        for (int i = 0; i < dayRects.length; ++i) {
            if (i < dayRects.length - 1) {
                // The area is 10 pixels taller than the panel, which moves small icons down
                // slightly, leaving room for the label at the top.
                UiFactory.centerInArea(dayIcons[i], dayRects[i].getWidth(), dayRects[i].getHeight() + 10);
            } else {
                UiFactory.centerIn(dayIcons[i], dayRects[i]);
            }
        }
        
        //position the frame
        frameHuge.setPosition(20, 75);
        
        //reward animator
        this.rewardAnimator = Animator.create(root);
        
        Text rewardText = UiFactory.createText("Reward", FontManager.getFont("font40.fnt"), root, 0);
        //the acquired reward
        rewardCounter = CoinHud.createBigCoin();
        rewardCounter.attachTo(root);
        
        // 155 - 64 - 56 = 35, with the counter 22 pixels lower at y = 57.
        rewardText.setY(155 - 64 - 56);
        rewardCounter.setPosition(0, rewardText.getY() + 22);
        rewardCounter.setValue(1500);
        rewardCounter.centerAt(375);
        
        //centering according to x coordinate
        UiFactory.centerX(375, rewardText, backButton);
    }

    @Override
    public void back() {
        close();
    }

    @Override
    public void show(Scene parent) {
        // The config manager is turned off before the screen opens.
        if (ConfigManager.getInstance().isActive()) {
            ConfigManager.getInstance().deactivate();
        }
        
        // The quest pool is updated before refresh reads its saved index and reward.
        StatsTracker.getInstance().getQuestPool().update();
        
        //refresh
        rewardAnimator.update(1.0f);
        // The animator is advanced by 1.0 before start, and the panels are then painted once right
        // away, so the screen does not open showing build's placeholder of 1500.
        rewardAnimator.start();
        
        refresh();
        
        super.show(parent);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        // Panels are repainted only on frames where the animator reports true, not on every frame.
        if (rewardAnimator.update(pSecondsElapsed)) {
            refresh();
        }
    }

    private void refresh() {
        highlightCurrentDay();
    }

    private void highlightCurrentDay() {
        DailyChallenge quest = StatsTracker.getInstance().getQuestPool();
        int day = quest.getSavedIndex();
        // A negative index leaves every panel and the counter as they were.
        if (day < 0) {
            return;
        }
        
        // Indices past the last panel fold onto it. A saved index of 7 highlights the "day 5+"
        // panel at index 4.
        day = day >= dayRects.length ? dayRects.length - 1 : day;
        
        for (int i = 0; i < dayRects.length; ++i) {
            if (i != day) {
                ColorUtil.setColor(dayRects[i], PANEL_COLOR);
                // Panels other than the current day are faded to a quarter of full opacity and get
                // label colour 0. The current day stays fully opaque with the dark red label
                // colour.
                dayRects[i].setAlpha(0.25f);
                ColorUtil.setColor(dayLabels[i], 0);
            } else {
                ColorUtil.setColor(dayRects[i], PANEL_COLOR);
                dayRects[i].setAlpha(1);
                ColorUtil.setColor(dayLabels[i], 0x560202);
            }
        }
        
        rewardCounter.setValue(quest.getReward());
        // Centring is done again because the counter's width can change with the new value.
        rewardCounter.centerAt(375);
    }
}
