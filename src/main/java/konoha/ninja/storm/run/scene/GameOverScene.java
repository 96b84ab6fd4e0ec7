/*
 * Shows the end-of-run results popup and counts its numbers up over time. A caller loads it with
 * setResults, which resets the shown values to 0, stores the run figures and picks how long each
 * phase lasts. show then either opens the mystery-box scene or displays this popup, and onEnter
 * starts counting. Each frame, onManagedUpdate drives three phases in turn (distance, coins,
 * smashes), and each phase updates its own value plus a running total capped at totalScore. When
 * the smash phase ends, the exact total is shown and, for a new best, the high-score badge and a
 * scale pulse appear once.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.platform.PlatformBridge;
import com.ninja.game.fw.ui.Button;
import com.ninja.game.fw.util.DebugLog;
import com.ninja.game.fw.util.FontManager;
import com.ninja.game.fw.util.LayoutUtils;
import com.ninja.game.fw.util.ServiceLocator;
import com.ninja.game.fw.sound.SoundPlayer;
import konoha.ninja.storm.run.hud.FriendsPanel;
import konoha.ninja.storm.run.leaderboard.GAUtils;
import konoha.ninja.storm.run.progress.RunStats;
import konoha.ninja.storm.run.progress.powerup.MysteryBox;
import konoha.ninja.storm.run.store.GameData;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.util.modifier.ease.EaseQuadOut;

public class GameOverScene extends PopupScene {
    
    private float distanceDuration;
    private int distance;
    /**
     * Seconds spent in the distance phase, or -1 once it has finished; coinsElapsed and
     * smashElapsed follow the same rule for their phases.
     */
    private float distanceElapsed;
    private Text distanceText;
    
    private Text coinsText;
    private float coinsDuration;
    private float coinsElapsed;
    private int coins;
    private Text multiplierText;
    private float smashDuration;
    private float smashElapsed;
    private int smashCount;
    private Text smashesText;
    private Text totalScoreText;
    
    /**
     * Points added for each counted smash, worked out in setResults as smashScore divided by
     * smashCount.
     */
    private float pointsPerSmash;
    private FriendsPanel friendsPanel;
    private Sprite highscoreGlow;
    /**
     * Whether this result is a new best; setResults sets it, and it is cleared once the badge has
     * been revealed.
     */
    private boolean newBest;
    private Sprite highscoreBadge;
    /**
     * Pause in seconds before the coin and smash phases; setResults sets it to 0 and only
     * onManagedUpdate counts it down.
     */
    private float delayRemaining;
    /**
     * True while onManagedUpdate is running the count-up; onEnter sets it, and setResults and the
     * end of the smash phase clear it.
     */
    private boolean counting;
    private int multiplier;
    private int powerups;
    /**
     * Final score from setResults; when it is above 0 it caps every running total, and it is the
     * value shown once counting ends.
     */
    private long totalScore;
    
    public GameOverScene(Camera camera) {
        super(8, camera);
    }

    @Override
    protected void buildLayout() {
        setHeader("h_gameover");
        IEntity layer = getLayer();
        Sprite popup = LayoutUtils.createSprite("bg_money");
        layer.attachChild(popup);
        popup.setScale(1.1f);
        popup.setScaleCenter(popup.getWidth() * 0.5f, popup.getHeight() * 0.5f);
        popup.setAlpha(0.8f);
        // Sets the background's vertical centre at y 168, the same y passed to distribute for the
        // button row below.
        popup.setPosition(0, 168f - popup.getHeight() * 0.5f);
        LayoutUtils.centerHorizontally(375f, popup);
        
        Button retry = LayoutUtils.createButton("b_retry", layer, this, new GameOverRetryListener(this));
        Button boost = LayoutUtils.createButton("b_boost", layer, this, new GameOverBoostListener(this));
        Button home = LayoutUtils.createButton("b_home", layer, this, new GameOverHomeListener(this));
        
        LayoutUtils.centerHorizontally(375f, retry, boost, home);
        LayoutUtils.distribute(168f, 0, retry, boost, home);
        
        friendsPanel = new FriendsPanel(this, "frame_huge");
        layer.attachChild(friendsPanel);
        friendsPanel.setPosition(20, 90f);
        attachList(friendsPanel.getList());
        
        highscoreGlow = LayoutUtils.attachSprite("icon_new_highscore", layer);
        
        final IFont listFont = FontManager.getFont("font40.fnt");
        final IFont resultFont = FontManager.getFont("font50.fnt");
        
        Text totalScoreLabel = LayoutUtils.createLabel("Total score", listFont, layer, 0);
        
        Text distanceLabel = LayoutUtils.createLabel("distance (m)", listFont, layer, 0);
        Text coinsLabel = LayoutUtils.createLabel("Coins", listFont, layer, 0);
        Text multiplierLabel = LayoutUtils.createLabel("Multiplier", listFont, layer, 0);
        Text smashesLabel = LayoutUtils.createLabel("Smashes", listFont, layer, 0);

        totalScoreText = LayoutUtils.createText("", 50, resultFont, layer, 0x560202);
        distanceText = LayoutUtils.createText("", 50, listFont, layer, 0x560202);
        coinsText = LayoutUtils.createText("", 50, listFont, layer, 0x560202);
        multiplierText = LayoutUtils.createText("", 50, listFont, layer, 0x560202);
        smashesText = LayoutUtils.createText("", 50, listFont, layer, 0x560202);
        highscoreBadge = LayoutUtils.attachSprite("icon_new_highscore", layer);
        
        totalScoreLabel.setY(40f);
        LayoutUtils.centerHorizontally(375f, totalScoreLabel);
        totalScoreText.setY(totalScoreLabel.getY() + 20f);
        
        // The left column starts 10 right of the friends panel (x 30), and the right column starts
        // 155 further on (x 185).
        LayoutUtils.alignLeft(friendsPanel.getX() + 10f, distanceLabel, multiplierLabel);
        LayoutUtils.alignLeft(distanceLabel.getX() + 155f, coinsLabel, smashesLabel);
        
        // The two rows sit at y 30 and y 55, with labels and values sharing each row.
        LayoutUtils.alignTop(30f, distanceLabel, coinsLabel, distanceText, coinsText);
        LayoutUtils.alignTop(distanceLabel.getY() + 25f, multiplierLabel, smashesLabel, multiplierText, smashesText);
        
        highscoreBadge.setScaleCenter(highscoreBadge.getWidth() * 0.5f, highscoreBadge.getHeight() * 0.5f);
        highscoreGlow.setScaleCenter(highscoreGlow.getWidth() * 0.5f, highscoreGlow.getHeight() * 0.5f);
        highscoreBadge.setAlpha(0.4f);
        highscoreBadge.setPosition(365f, 60f);
        // The glow uses the same image as the badge and is placed on the badge so the two overlap.
        highscoreGlow.setPosition(highscoreBadge);
        
        // setResults replaces this with the real result for each run.
        newBest = true;
    }
    
    @Override
    public void back() {
        // While busy is set, back presses are ignored.
        if (!busy) {
            ServiceLocator.showScene(3);
        }
    }
    
    final void openRetryScene() {
        ServiceLocator.getScene(SceneGame.class).resetGame();
    }
    
    final void goHome() {
        ServiceLocator.showScene(3);
    }
    
    /**
     * Refreshes the friends panel on each entry and starts the count-up from the values that
     * setResults stored.
     */
    @Override
    protected void onEnter() {
        super.onEnter();
        
        friendsPanel.refresh();
        
        counting = true;
        
        // distanceElapsed is 0 after setResults and -1 once the distance phase has finished, so the buzz
        // plays only while the count-up has not completed.
        if (distanceElapsed >= 0) {
            SoundPlayer.play(44);
        }
    }

    @Override
    public void show(Scene previousScene) {
        GameData gameData = GameData.getInstance();
        
        MysteryBox mysteryBox = gameData.getShop().findByClass(MysteryBox.class);
        // When a mystery box is available, the box scene is shown over the current one instead,
        // and the popup, the game-over flag and the GAUtils call are all skipped for this call.
        if (mysteryBox.isAvailable()) {
            ServiceLocator.getScene(MysteryBoxScene.class)
                    .reopenBox()
                    .showOverCurrentScene();
        } else {
            super.show(previousScene);
            PlatformBridge.setGameOver(true);
            GAUtils.getInstance().onGameOver(distance, coins);
        }
    }

    @Override
    protected void onManagedUpdate(float delta) {
        super.onManagedUpdate(delta);
        
        // The phases run one after another: distance, then coins, then smashes. A tick returns
        // true only on the frame after it drew its final value, so each phase shows its end number
        // before the next one starts.
        if (counting) {
            // A finished tick returns true straight away without drawing, so on later frames
            // control falls through to the next phase.
            if (tickDistance(delta)) {
                // With no coins the pause is skipped, but tickCoins still runs its full
                // coinsDuration showing 0.
                if (coins > 0 && delayRemaining > 0) {
                    delayRemaining -= delta;
                } else {
                    if (tickCoins(delta)) {
                        if (smashCount > 0 && delayRemaining > 0) {
                            delayRemaining -= delta;
                        } else {
                            if (tickSmashes(delta)) {
                                // Stops further ticks, so the drawn values stay as they are apart
                                // from the total, which showTotalScore replaces.
                                counting = false;
                                // show the total score
                                showTotalScore();
                                
                                DebugLog.log("SceneOver::onManagedUpdate() - best = ",newBest);
                                // Clearing newBest means the badge reveal and its sound happen
                                // once per result.
                                if (newBest) {
                                    newBest = false;
                                    // Alpha and scale are reset before the reveal so it looks the
                                    // same each time the scene is reused.
                                    highscoreBadge.setVisible(true);
                                    highscoreGlow.setVisible(true);
                                    highscoreGlow.setAlpha(1f);
                                    highscoreBadge.setAlpha(0.25f);
                                    highscoreGlow.setScale(1f);
                                    highscoreBadge.setScale(1f);
                                    float cx = RGame.CAMERA_WIDTH * 0.5f;
                                    float cy = RGame.CAMERA_HEIGHT * 0.5f;
                                    // Scales root from 0.97 to 1 over 0.25 s around the camera
                                    // centre, giving a short pulse with the reveal.
                                    root.setScaleCenter(cx, cy);
                                    root.registerEntityModifier(new ScaleModifier(0.25f,
                                            0.97f, 1f, EaseQuadOut.getInstance()));
                                    SoundPlayer.play(45);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Loads a finished run into the popup and returns this so calls can be chained. Call it before
     * the scene enters, since onEnter starts counting from these values. The shown numbers start
     * at 0 and the timers are reset, so a reused scene counts again from the start.
     */
    public GameOverScene setResults(int distance, int coins, int baseMultiplier, 
            int multiplier, int smashCount, int powerups, 
            long smashScore, long totalScore, boolean newBestScore) {
        distanceText.setText("0");
        coinsText.setText(String.valueOf(0));
        
        // Example: base 2 with multiplier 5 shows "2 (+3)"; when the two are equal, only the base
        // is shown.
        if (multiplier != baseMultiplier) {
            multiplierText.setText(baseMultiplier + " (+" + (multiplier - baseMultiplier) + ")");
        } else {
            multiplierText.setText(String.valueOf(baseMultiplier));
        }
        smashesText.setText(String.valueOf(0));
        totalScoreText.setText(String.valueOf(0));
        
        this.distance = distance;
        this.coins = coins;
        this.multiplier = multiplier;
        this.smashCount = smashCount;
        this.powerups = powerups;
        this.totalScore = totalScore;
        
        // smashCount / 50 is int division, so fewer than 50 smashes give 0, which is raised to
        // 0.25 s, while 50 or more give at least 1, which is cut to 0.5 s.
        smashDuration = smashCount / 50; 
        if (smashDuration > 0.5f) {
            smashDuration = 0.5f;
        } else {
            if (smashDuration < 0.25f) {
                smashDuration = 0.25f;
            }
        }
        // The same applies to coins / 1000: under 1000 gives 0.25 s, and 1000 or more gives 0.5
        // s.
        coinsDuration = coins / 1000;
        if (coinsDuration > 0.5f) {
            coinsDuration = 0.5f;
        } else {
            if (coinsDuration < 0.25f) {
                coinsDuration = 0.25f;
            }
        }
        // With the other two phases at 0.25 or 0.5 s each, this yields 0.5, 0.75 or 1 s, so the
        // three phases always take 1.5 s together; for example, 0.25 s and 0.5 s leave 0.75 s for
        // distance.
        distanceDuration = 1.5f - smashDuration - coinsDuration;
        if (distanceDuration > 1f) {
            distanceDuration = 1f;
        } else {
            if (distanceDuration < 0.5f) {
                distanceDuration = 0.5f;
            }
        }
        // Set to 0 rather than -1 so that every phase runs again for the new result.
        distanceElapsed = smashElapsed = coinsElapsed = delayRemaining = 0f;
        // Counting waits for onEnter.
        counting = false;
        newBest = newBestScore;
        DebugLog.log("SceneOver::setInfo() - best = ", newBestScore);
        // Value columns are right-aligned at 160 and 310, the same edges the ticks realign to as
        // the text width changes.
        LayoutUtils.alignRightPair(160f, distanceText, multiplierText);
        LayoutUtils.alignRightPair(310f, coinsText, smashesText);
        LayoutUtils.centerHorizontally(375f, totalScoreText);
        highscoreBadge.setVisible(false);
        highscoreGlow.setVisible(false);
        
        // Long division truncates, so 250 points over 4 smashes gives 62. When smashCount is 0 the
        // old factor is kept, but it is then only multiplied by a smash count of 0.
        if (this.smashCount > 0) {
            pointsPerSmash = smashScore / this.smashCount;
        }
        return this;
    }
    
    // Counts the distance up over distanceDuration; returns true once finished.
    // The running total never exceeds totalScore when it is set.
    private boolean tickDistance(float delta) {
        boolean done;
        if (distanceElapsed < 0f) {
            done = true;
        } else {
            distanceElapsed += delta;
            // Example: with distanceDuration 1 s and distance 800, after 0.5 s f is 0.5, so 400 m
            // is shown.
            float f = distanceElapsed / distanceDuration;
            if (f > 1f) {
                // -1 marks the phase as done. This frame still returns false, so the final value
                // is drawn first. distanceDuration is at least 0.5 s, so the division never divides
                // by zero.
                distanceElapsed = -1f;
                f = 1f;
            }
            done = false;
            
            // The cast truncates, so the full distance appears only on the final frame.
            long distanceCount = (long)(f * distance);
            // During this phase the running total is the distance score alone.
            long count = RunStats.scoreForDistance(distanceCount, multiplier);
            if (totalScore > 0 && count > totalScore) {
                count = totalScore;
            }
            distanceText.setText(String.valueOf(distanceCount));
            totalScoreText.setText(String.valueOf(count));
            
            LayoutUtils.alignRight(160f, distanceText);
            LayoutUtils.centerHorizontally(375f, totalScoreText);
        }
        return done;
    }

    // Counts the coins up over coinsDuration; returns true once finished.
    private boolean tickCoins(float delta) {
        boolean done;
        if (coinsElapsed < 0f) {
            done = true;
        } else {
            coinsElapsed += delta;
            // coinsDuration is at least 0.25 s, never zero.
            float f = coinsElapsed / coinsDuration;
            if (f > 1f) {
                coinsElapsed = -1f;
                f = 1f;
            }
            done = false;
            
            // Example: 1200 coins over 0.5 s shows 240 after 0.1 s, since f is 0.2.
            int coinsCount = (int)(f * coins);
            // The counted coins are added to the power-up and distance contributions, which are
            // already at their full values.
            long count = RunStats.scoreForCoins(coinsCount, multiplier)
                    + RunStats.scoreForPowerups(powerups, multiplier)
                    + RunStats.scoreForDistance(distance, multiplier);
            if (totalScore > 0 && count > totalScore) {
                count = totalScore;
            }
            
            coinsText.setText(String.valueOf(coinsCount));
            totalScoreText.setText(String.valueOf(count));
            
            LayoutUtils.alignRight(310f, coinsText);
            LayoutUtils.centerHorizontally(375f, totalScoreText);
        }
        return done;
    }
    
    // Counts the smashes up over smashDuration; returns true once finished.
    private boolean tickSmashes(float delta) {
        boolean done;
        if (smashElapsed < 0f) {
            done = true;
        } else {
            smashElapsed += delta;
            float f = smashElapsed / smashDuration;
            if (f > 1f) {
                smashElapsed = -1f;
                f = 1f;
            }
            done = false;
            
            // Example: 10 smashes at 62 points with f at 0.5 shows 5 smashes and adds 310 to the
            // full coin, power-up and distance scores.
            int smashes = (int)(f * smashCount);
            // int times float gives a float, so the whole sum is computed as a float and then cast
            // back to long.
            long count = (long)(RunStats.scoreForCoins(coins, multiplier)
                            + RunStats.scoreForPowerups(powerups, multiplier)
                            + smashes * pointsPerSmash
                            + RunStats.scoreForDistance(distance, multiplier));
            if (totalScore > 0 && count > totalScore) {
                count = totalScore;
            }
            
            // smashesText shows the counted smashes.
            smashesText.setText(String.valueOf(smashes));
            totalScoreText.setText(String.valueOf(count));
            
            LayoutUtils.alignRight(310f, smashesText);
            LayoutUtils.centerHorizontally(375f, totalScoreText);
        }
        return done;
    }

    /**
     * Replaces the counted total with totalScore as the final shown value.
     */
    private void showTotalScore() {
        // Replaces any capped or partly counted value, so the exact total is shown even when the
        // summed parts differ from it.
        totalScoreText.setText(String.valueOf(totalScore));
        LayoutUtils.centerHorizontally(375f, totalScoreText);
    }
}
