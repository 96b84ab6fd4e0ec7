/*
 * Menu screen that shows the saved best score next to a friends panel, with buttons for
 * leaderboards, achievements, sharing and going back. buildLayout creates every widget once and
 * keeps the panel and the score text in fields. Both onShow and the ScoreListener callback
 * onChanged reread the best score from the coin wallet and recentre it, so the text shows
 * whichever update ran last. The panel is refreshed on both show and hide.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.FontLoader;
import com.ninja.game.fw.util.UiHelper;
import com.ninja.game.fw.widget.TextureButton;
import konoha.ninja.storm.run.hud.FriendsPanel;
import konoha.ninja.storm.run.leaderboard.LeaderboardManager;
import konoha.ninja.storm.run.store.GameData;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

/**
 * Shows the best score
 */
public class BestScoreScene extends MenuScene implements LeaderboardManager.ScoreListener {
    private FriendsPanel friendsPanel;
    /**
     * Kept as a field because its content changes after layout; it stays empty until onShow or
     * onChanged fills it.
     */
    private Text scoreText;

    public BestScoreScene(Camera camera) {
        super(22, camera);
    }

    @Override
    protected void buildLayout() {
        setHeader("h_friends");

        IEntity parent = getContentLayer();

        // Frame
        friendsPanel = new FriendsPanel(this, "frame_big");
        parent.attachChild(friendsPanel);
        UiHelper.placeAt(friendsPanel, 0f, contentTop);
        friendsPanel.setX(15);

        // Background
        Sprite bottomFrame = UiHelper.createSprite("bg_money");
        parent.attachChild(bottomFrame);
        // Scale is reset to 1 before the centre is measured, then set to 1.3 about the sprite's
        // midpoint, so it grows evenly on all sides instead of from its corner.
        bottomFrame.setScale(1f);
        bottomFrame.setScaleCenter(bottomFrame.getWidth() * 0.5f, bottomFrame.getHeight() * 0.5f);
        bottomFrame.setScale(1.3f);
        // Places the sprite's vertical midpoint at 160; a height of 100 gives y 110.
        bottomFrame.setPosition(0, 160 - bottomFrame.getHeight() * 0.5f);
        UiHelper.centerHorizontally(375f, bottomFrame);

        // Best score
        Text bestScoreText = UiHelper.createText("Best score", FontLoader.load("font40.fnt"), parent, 0);
        bestScoreText.setY(40);
        // Created empty with room for 100 characters, so any later score string fits when setText
        // is called.
        scoreText = UiHelper.createTextWithCapacity("", 100, FontLoader.load("font50.fnt"), parent, 0x560202);
        scoreText.setY(bestScoreText.getY() + 20);

        // Buttons
        TextureButton highscoreButton = UiHelper.createButton("b_highscore", parent, this, new TextureButton.ClickListener() {
            @Override
            public void onClick(TextureButton button) {
                LeaderboardManager.getInstance().loadLeaderboards();
            }
        });
        TextureButton achievementButton = UiHelper.createButton("b_achievement", parent, this, new TextureButton.ClickListener() {
            @Override
            public void onClick(TextureButton button) {
                LeaderboardManager.getInstance().showAchievements();
            }
        });
        TextureButton shareButton = UiHelper.createButton("b_share", parent, this, new TextureButton.ClickListener() {
            @Override
            public void onClick(TextureButton button) {
                RGame.getContext().sendMessage("Panda Run", "I'm playing Panda Run. Can you beat my high score? \n\n " +
                        "https://play.google.com/store/apps/details?id=YOUR_APP_ID");
            }
        });
        TextureButton backButton = UiHelper.createButton("b_back", parent, this, new TextureButton.ClickListener() {
            @Override
            public void onClick(TextureButton button) {
                back();
            }
        });

        // When achievementButton is null, it is left out of both centring and spreading, and the
        // other three buttons share the row.
        if ( achievementButton != null ) {
            UiHelper.centerHorizontally(375f, bestScoreText, highscoreButton, achievementButton, shareButton, backButton);
            UiHelper.spreadHorizontally(160, 0f, highscoreButton, achievementButton, shareButton, backButton);
        } else {
            UiHelper.centerHorizontally(375f, bestScoreText, highscoreButton, shareButton, backButton);
            UiHelper.spreadHorizontally(160, 0f, highscoreButton, shareButton, backButton);
        }

        attachList(friendsPanel.getList());
    }

    @Override
    protected void onShow() {
        super.onShow();
        friendsPanel.refresh();

        // Text width changes with the number of digits, so centring has to follow setText;
        // onChanged repeats the same pair.
        scoreText.setText(String.valueOf(GameData.getInstance().getCoinWallet().getBestScore()));
        UiHelper.centerHorizontally(375f, scoreText);
    }

    @Override
    protected void onHide() {
        super.onHide();

        friendsPanel.refresh();
    }

    @Override
    public void onChanged() {
        // Called through ScoreListener; repeats onShow's score update without refreshing the
        // panel.
        scoreText.setText(String.valueOf(GameData.getInstance().getCoinWallet().getBestScore()));
        UiHelper.centerHorizontally(375f, scoreText);
    }

    @Override
    public void back() {
        close();
    }
}
