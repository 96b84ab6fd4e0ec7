/*
 * Credits screen: credit sprites are stacked in a group inside a clip area laid over the big
 * frame. On each show the group starts at y 35, waits CREDITS_DELAY seconds, then scrolls up at 20
 * units per second, wrapping to the frame's bottom after it has scrolled past contentHeight.
 * Dragging inside the frame moves the group by the finger's vertical delta. Back also shows a
 * scene looked up through ServiceLocator.
 */
package konoha.ninja.storm.run.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

import com.ninja.game.fw.ui.Button;
import com.ninja.game.fw.widget.ClipArea;
import com.ninja.game.fw.util.ServiceLocator;
import com.ninja.game.fw.util.SpriteFactory;

public class CreditsScene extends MenuScene implements IOnSceneTouchListener {
    /**
     * Seconds the credits stay still after each show before auto-scroll begins.
     */
    private static final int CREDITS_DELAY = 3;
    /**
     * Bottom edge of the last credit sprite, set by layoutCredits and used as the wrap threshold.
     */
    private float contentHeight;
    private float lastTouchY;
    /**
     * Countdown in seconds; scrolling is skipped while it is above zero.
     */
    private float scrollPause;

    private Entity creditsGroup;
    private Sprite frame;
    private ClipArea clipArea;

    public CreditsScene(Camera camera) {
        super(6, camera);
    }

    @Override
    protected void onCreateScene() {
        setTitle("h_credits");
        IEntity content = getContent();

        clipArea = new ClipArea(0, 0, 0, 0);
        content.attachChild(clipArea);
        frame = SpriteFactory.createSprite("frame_big", 19, 31);
        content.attachChild(frame);

        Sprite glowBg = SpriteFactory.createSprite("bg_money");
        content.attachChild(glowBg);
        glowBg.setScale(1);
        glowBg.setScaleCenter(glowBg.getWidth() * 0.5f, glowBg.getHeight() * 0.5f);
        glowBg.setAlpha(0.8f);
        glowBg.setPosition(0, 168 - glowBg.getHeight() * 0.5f);
        SpriteFactory.layoutRow(375, glowBg);

        Button bFollowUs = SpriteFactory.createButton("b_follow_us", content, this, new FollowUsClickListener(this));
        Button bBack = SpriteFactory.createButton("b_back", content, this, new PanelBackListener(this));

        SpriteFactory.layoutRow(375, bFollowUs, bBack);
        SpriteFactory.layoutColumn(168, 0, bFollowUs, bBack);

        // Clips to the frame size minus 8 in height, and the +4 offset below leaves a 4 px margin
        // at the top and bottom.
        clipArea.setBounds(0, 0, frame.getWidth(), frame.getHeight() - 8);
        clipArea.setPosition(frame.getX(), frame.getY() + 4);

        creditsGroup = new Entity();
        clipArea.attachChild(creditsGroup);

        // layoutCredits reads only the first three y values; each later sprite is stacked 15 units
        // below the one before it.
        layoutCredits(new String[]{
                "t_redantz_studio",
                "t_panda_run",
                "t_art_by",
                "t_programmed_by",
                "t_designed_by",
                "t_powered_by",
                "t_thank_you"
        }, new float[]{0, 35, 125, 200, 260, 320, 380});

        creditsGroup.setY(50);
        addEntity(clipArea);

        setOnSceneTouchListener(this);
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        boolean result = false;

        // Only touches inside the frame are consumed. lastTouchY is updated for every action after
        // the switch, so a down event sets the baseline for the first move's delta.
        if (frame.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
            switch (pSceneTouchEvent.getAction()) {
                case TouchEvent.ACTION_MOVE:
                    creditsGroup.setY(creditsGroup.getY() + pSceneTouchEvent.getY() - lastTouchY);
                    lastTouchY = pSceneTouchEvent.getY();
                    break;
            }
            lastTouchY = pSceneTouchEvent.getY();
            result = true;
        }
        return result;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        // creditsGroup is null until onCreateScene runs.
        if (creditsGroup != null) {
            if (scrollPause > 0) {
                scrollPause -= pSecondsElapsed;
            } else {
                // Moves 20 units per second, for example about 0.33 units per frame at 60 frames
                // per second.
                creditsGroup.setY(creditsGroup.getY() - 20 * pSecondsElapsed);
                // Wrap around once the credits have scrolled out of view
                if (creditsGroup.getY() < -contentHeight) {
                    // The group re-enters from the frame's bottom edge.
                    creditsGroup.setY(frame.getHeight());
                }

                // Caps downward dragging so the group never sits more than 20 units below the
                // frame's bottom.
                if (creditsGroup.getY() > frame.getHeight() + 20) {
                    creditsGroup.setY(frame.getHeight() + 20);
                }
            }
        }
    }

    @Override
    public void onSceneShow(Scene sceneToShow) {
        super.onSceneShow(sceneToShow);
        // Each show restarts the credits near the top and restarts the delay.
        creditsGroup.setY(35);
        scrollPause = CREDITS_DELAY;
    }

    @Override
    public void back() {
        super.back();
        ServiceLocator.get(7).show(ServiceLocator.get(3));
    }

    /**
     * Worked example: if the third sprite is at y 125 and is 40 high, the fourth goes to 125 + 40
     * + 15 = 180. contentHeight ends as the bottom of the last sprite.
     */
    private void layoutCredits(String[] credits, float[] yPositions) {
        Sprite[] children = new Sprite[credits.length];
        float maxWidth = 0;
        contentHeight = 0;

        for (int i = 0; i < credits.length; i++) {
            Sprite item = SpriteFactory.createSprite(credits[i]);
            if (i < 3)
                item.setY(yPositions[i]);
            else
                item.setY(children[i - 1].getY() + children[i - 1].getHeight() + 15);

            creditsGroup.attachChild(item);
            if (maxWidth < item.getWidth())
                maxWidth = item.getWidth();

            contentHeight = item.getY() + item.getHeight();

            children[i] = item;
        }
        // Centres every sprite on the widest one's midpoint, then centres the whole group within
        // the frame width minus 4.
        SpriteFactory.layoutRow(maxWidth * 0.5f, children);
        creditsGroup.setX((frame.getWidth() - 4 - maxWidth) * 0.5f);
    }
}
