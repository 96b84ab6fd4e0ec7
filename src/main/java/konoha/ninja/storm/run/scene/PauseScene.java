/*
 * Pause popup shown during a run, holding resume, retry and home buttons, a mission row with a
 * set-progress line, and the current score. A caller passes the score through setScore, which also
 * refreshes the missions. show saves the config and quest pool, starts the animator, displays the
 * popup, then refreshes game data, ends the stats round and stops sound. Each frame the animator
 * is advanced by the frame delta, and both back and resume close the popup.
 */
package konoha.ninja.storm.run.scene;

import java.util.Locale;

import com.ninja.game.fw.ui.Button;
import com.ninja.game.fw.util.FontManager;
import com.ninja.game.fw.util.LayoutUtils;
import com.ninja.game.fw.util.ServiceLocator;
import com.ninja.game.fw.sound.SoundPlayer;
import konoha.ninja.storm.run.hud.Animator;
import konoha.ninja.storm.run.hud.MissionRow;
import konoha.ninja.storm.run.leaderboard.ConfigManager;
import konoha.ninja.storm.run.leaderboard.StatsTracker;
import konoha.ninja.storm.run.store.GameData;
import konoha.ninja.storm.run.quest.ChapterQuests;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.util.GLState;

public class PauseScene extends PopupScene {
    
    private MissionRow missionPanel;
    private Text scoreText;
    private Text missionText;
    private Animator pauseEffects;

    public PauseScene(Camera camera) {
        super(5, camera);
    }

    @Override
    protected void buildLayout() {
        IEntity header = setHeader("h_paused");
        header.setY(header.getY() + 2f);
        IEntity layer = getLayer();
        Sprite popup = LayoutUtils.createSprite("bg_money");
        layer.attachChild(popup);
        popup.setScale(1.1f);
        popup.setScaleCenter(popup.getWidth() * 0.5f, popup.getHeight()*0.5f);
        popup.setAlpha(0.8f);
        // Sets the background's vertical centre at y 168, matching the button row placed by
        // distribute.
        popup.setPosition(0, 168f - popup.getHeight() * 0.5f);
        LayoutUtils.centerHorizontally(375f, popup);
        
        Button resume = LayoutUtils.createButton("b_resume", layer, this, new PauseResumeListener(this));
        Button retry = LayoutUtils.createButton("b_retry", layer, this, new PauseRetryListener(this));
        Button home = LayoutUtils.createButton("b_home", layer, this, new PauseHomeListener(this));
        LayoutUtils.centerHorizontally(375f, resume, retry, home);
        LayoutUtils.distribute(168f, 0, resume, retry, home);
        
        missionPanel = new MissionRow();
        layer.attachChild(missionPanel);
        missionPanel.setPosition(20f, 98f);
        // The mission row is filled here once and again on every setScore.
        missionPanel.updateMissions();
        
        IFont listFont = FontManager.getFont("font40.fnt");
        IFont resultFont = FontManager.getFont("font50.fnt");
        
        Text totalScoreLabel = LayoutUtils.createLabel("Total Score", listFont, layer, 0);
        scoreText = LayoutUtils.createText("", 20, resultFont, layer, 0x560202);
        
        totalScoreLabel.setY(40f);
        scoreText.setY(totalScoreLabel.getY() + 20f);
        
        LayoutUtils.centerHorizontally(375f, totalScoreLabel, scoreText);
        
        String text = "Mission set #%d (%d%%)";
        // The size is the template's length plus 6, leaving room for the formatted numbers; the
        // raw template shows until setScore formats it.
        missionText = LayoutUtils.createText(text, text.length() + 6, listFont, layer, 0);
        missionText.setPosition(20f, missionPanel.getY() - 28f);
        
        // The animator is attached to the popup layer and advanced in onManagedUpdate.
        pauseEffects = Animator.create(layer);
    }
    
    @Override
    public void back() {
        close();
    }
    
    @Override
    protected void exitToMenu() {
        // Shows scene 20 with scene 4 as its previous scene, the same pattern the game-over boost
        // button uses with scene 11.
        ServiceLocator.getSceneById(20).show(ServiceLocator.getSceneById(4));
    }
    
    @Override
    protected void onManagedDraw(GLState pGLState, Camera pCamera) {
        super.onManagedDraw(pGLState, pCamera);
    }
    
    @Override
    public void show(Scene previousScene) {
        // The config is saved only when it reports changes, whereas the quest pool is saved on
        // every show.
        if (ConfigManager.getInstance().isDirty()) {
            ConfigManager.getInstance().save();
        }
        StatsTracker.getInstance().getQuestPool().save();
        
        pauseEffects.update(1f);
        pauseEffects.start();
        
        super.show(previousScene);
        GameData.getInstance().refreshGameData();
        StatsTracker.getInstance().finishRound();
        // Stops any sound effect still running from play.
        SoundPlayer.cancel();
    }
    
    @Override
    protected void onManagedUpdate(float delta) {
        super.onManagedUpdate(delta);
        // The animator runs on the scene's own frame delta, so it advances only while this scene
        // is being updated.
        pauseEffects.update(delta);
    }
    
    final void resume() {
        close();
    }
    
    final void openRetryScene() {
        ServiceLocator.getScene(SceneGame.class).resetGame();
    }
    
    final void goHome() {
        ServiceLocator.showScene(3);
    }
    
    /**
     * Refreshes missions and score for the pause popup and returns this so it can be chained with
     * show.
     */
    public PauseScene setScore(long score) {
        missionPanel.updateMissions();
        ChapterQuests quests = StatsTracker.getInstance().getQuestSet();
        
        // Locale.US keeps the digits the same on every device; for example, level 3 at 40% reads
        // "Mission set #3 (40%)".
        missionText.setText(String.format(Locale.US, "Mission set #%d (%d%%)",
                quests.getLevelNumber(), quests.getCompletionPercent()));
        
        scoreText.setText(String.valueOf(score));
        
        // Re-centred because the score's width changes with its digit count.
        LayoutUtils.centerHorizontally(375f, scoreText);
        return this;
    }
}
