/*
 * Coin pickup that, once aimed at an entity, flies in a straight line at a fixed speed, and
 * otherwise takes its position from outside calls to setX. All coins share one animation clock:
 * the static advanceFrames must run once per frame to step a shared frame index, and each coin
 * adds its own offset from the spawn event so coins do not all show the same frame at once.
 * loadTextures must run before any coin shows a frame, because both frame tables are static and
 * are filled there. applyAnimation picks the normal or big frame set, and onCollide only raises a
 * flag that callers read through isCollected.
 */
package konoha.ninja.storm.run.entity.enemy;

import konoha.ninja.storm.run.collision.Border;
import konoha.ninja.storm.run.entity.GameEntity;
import konoha.ninja.storm.run.entity.TexturedGameEntity;
import konoha.ninja.storm.run.spawn.Event;
import konoha.ninja.storm.run.leaderboard.TextureCache;
import konoha.ninja.storm.run.progress.AnimationLookup;
import konoha.ninja.storm.run.sprite.TextureRegion;

public class Coin extends TexturedGameEntity {

    /**
     * Speed per second along the larger axis of the aimed direction; see aimAtPoint.
     */
    private static final int SPEED = 650;

    private static final byte TYPE_NORMAL = 0;
    private static final byte TYPE_BIG = 1;

    private static final byte FRAME_COUNT = 6;

    private static TextureRegion[] normalFrames;
    private static TextureRegion[] bigFrames;

    /**
     * Shared by all coins and stepped only by advanceFrames; each instance reads it through its
     * own frameOffset.
     */
    private static int frameIndex;
    private static float frameTimer;

    private float velocityX;
    private float velocityY;

    private int frameOffset;
    /**
     * Index last passed to showFrame, so onManagedUpdate swaps the region only when the computed
     * frame changes.
     */
    private int currentFrame;

    /**
     * Set once the coin is aimed; setX then ignores outside positioning, while onManagedUpdate
     * still moves the coin through mX.
     */
    private boolean horizontalLocked;

    private byte kind;

    private int lane;
    private int threshold;

    private boolean collected;

    public Coin() {
        super(TextureCache.getInstance().getBushTexture());
    }

    /**
     * The direction runs from this coin's box centre to the point and is scaled so its larger
     * component has magnitude 1, not to unit length. Example: a direction of (300, -100) gives
     * theta (1, -1/3) and a velocity of (650, about -216.7), so diagonal paths are faster than
     * straight ones.
     */
    private void aimAtPoint(final float x, final float y) {
        horizontalLocked = true;

        final Border boundingBox = getHelper();
        final float boundDirX = x
                - (boundingBox.realX + boundingBox.width * 0.5f);
        final float boundDirY = y
                - (boundingBox.realY + boundingBox.height * 0.5f);

        final float boundDirXAbs = Math.abs(boundDirX);
        final float boundDirYAbs = Math.abs(boundDirY);

        float thetaX = boundDirX;
        float thetaY = boundDirY;

        // scale the direction so that its larger component is 1
        if (boundDirX == 0) {
            thetaY = (boundDirY / boundDirYAbs);
        } else if (boundDirY == 0) {
            thetaX = (boundDirX / boundDirXAbs);
        } else if (boundDirXAbs > boundDirYAbs) {
            thetaX = boundDirX / boundDirXAbs;
            thetaY = boundDirY / boundDirXAbs;
        } else {
            thetaX = boundDirX / boundDirYAbs;
            thetaY = boundDirY / boundDirYAbs;
        }

        velocityX = thetaX * SPEED;
        velocityY = thetaY * SPEED;
    }

    public boolean isCollected() {
        return collected;
    }

    private void setFrameOffset(final int offset) {
        // Wraps the spawn offset into the frame count; for example, an offset of 8 becomes 2.
        frameOffset = offset % FRAME_COUNT;
    }

    /**
     * Reads the static frame tables, so loadTextures must have run first.
     */
    private void showFrame(final int index) {
        currentFrame = index;

        if (kind == TYPE_BIG) {
            setFrame(bigFrames[currentFrame]);
        } else {
            setFrame(normalFrames[currentFrame]);
        }
    }

    public void setLane(final int lane) {
        this.lane = lane;
    }

    public int getLane() {
        return lane;
    }

    public void setThreshold(final int threshold) {
        this.threshold = threshold;
    }

    public int getThreshold() {
        return threshold;
    }

    @Override
    public void activate() {
        super.activate();

        // Clears what aimAt and onCollide set, so a reactivated coin stops flying and can be
        // collected again.
        horizontalLocked = false;
        collected = false;

        velocityY = 0;
        velocityX = 0;
    }

    @Override
    public void onCollide(final GameEntity other) {
        // Any collision counts, whatever the other entity is; the flag stays set until activate.
        collected = true;
    }

    @Override
    protected void onManagedUpdate(final float secondsElapsed) {
        super.onManagedUpdate(secondsElapsed);

        // Only aimed coins have velocity, and they move through mX directly because setX is locked
        // once they are aimed.
        if (velocityX != 0 || velocityY != 0) {
            mX += velocityX * secondsElapsed;
            mY += velocityY * secondsElapsed;
        }

        // Example: shared index 4 with offset 3 gives (4 + 3) % 6 = 1.
        int frame = (frameIndex + frameOffset) % FRAME_COUNT;

        if (currentFrame != frame) {
            showFrame(frame);
        }
    }

    @Override
    public void setX(final float x) {
        if (!horizontalLocked) {
            super.setX(x);
        }
    }

    @Override
    public void applySpawn(final Event event) {
        super.applySpawn(event);

        // The cast to int drops any fraction of the event offset.
        setFrameOffset((int) (event.getOffset()));
        // Shows frame 0 at once; the next update switches to the offset frame.
        showFrame(0);
    }

    @Override
    protected void applyAnimation(final AnimationLookup animationLookupData) {
        // The match ignores case, and any other animation name falls back to the normal coin.
        if (animationLookupData.getName().equalsIgnoreCase("big_coin")) {
            kind = TYPE_BIG;
        } else {
            kind = TYPE_NORMAL;
        }
    }

    public void aimAt(final GameEntity e) {
        final Border boundingBox = e.getHelper();
        // Aims at the target box's left edge and vertical centre.
        final float targetX = boundingBox.realX;
        final float targetY = boundingBox.realY + boundingBox.height * 0.5f;

        aimAtPoint(targetX, targetY);
    }

    public static void loadTextures() {
        normalFrames = new TextureRegion[FRAME_COUNT];
        // Both tables have FRAME_COUNT entries, filled from files numbered from 1, so index 0
        // holds coin_1.png.
        bigFrames = new TextureRegion[normalFrames.length];

        for (int i = 0; i < bigFrames.length; i++) {
            normalFrames[i] = TextureCache.getInstance().getTexture(
                    "coin_" + (i + 1) + ".png");
            bigFrames[i] = TextureCache.getInstance().getTexture(
                    "big_coin_" + (i + 1) + ".png");
        }
    }

    public static void advanceFrames(final float secondsElapsed) {
        frameTimer += secondsElapsed;

        // The index steps at most once per call even after a long frame, and the leftover stays in
        // the timer. Example: 0.08 plus 0.05 gives 0.13, which steps the index and leaves 0.03.
        if (frameTimer > 0.1f) {
            frameTimer -= 0.1f;

            frameIndex += 1;

            if (frameIndex >= FRAME_COUNT) {
                frameIndex = 0;
            }
        }
    }

}
