/*
 * Draws and animates the panda character. Each animation type maps to a LayeredSprite node whose
 * front sprite is loaded from a base clip file, and specs with entries also get a back sprite
 * loaded from a per-suit file. playAnim switches the current node, sets a draw offset and starts a
 * clip. The constructor builds the nodes, reset reloads suit sprites when the effective suit
 * changed, and update advances the current node, the separate rage node, the roll timer and a
 * particle trail. draw translates by the offset, draws trail particles, then restores the current
 * sprite's clip, frame and position before drawing it.
 */
package konoha.ninja.storm.run.panda;

import android.annotation.SuppressLint;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.anim.AnimClip;
import com.ninja.game.fw.anim.SkeletonSprite;
import com.ninja.game.fw.anim.SkeletonTexture;
import com.ninja.game.fw.util.DebugLog;
import com.ninja.game.fw.util.JsonLoader;
import com.ninja.game.fw.util.TextureLoader;

import konoha.ninja.storm.run.progress.AnimType;
import konoha.ninja.storm.run.progress.AnimationLookup;
import konoha.ninja.storm.run.progress.Asset;
import konoha.ninja.storm.run.item.TimedItem;
import konoha.ninja.storm.run.store.GameData;
import konoha.ninja.storm.run.leaderboard.ConfigManager;
import konoha.ninja.storm.run.leaderboard.SpriteFilter;
import konoha.ninja.storm.run.scene.Tutorial;
import konoha.ninja.storm.run.sprite.LayeredSprite;
import konoha.ninja.storm.run.sprite.ParticlePool;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.util.GLState;

public class PandaRender extends TypedBase
{
    /**
     * One node per AnimType value, sized to AnimType.values().length and indexed by index(). The
     * double-jump slot holds the same object as the roll slot, and slots with no spec stay empty
     * LayeredSprites.
     */
    LayeredSprite[] nodes;
    /**
     * Node drawn and updated each frame. playAnim replaces it, and it starts as slot 0 so draw has
     * a node before any playAnim call.
     */
    private LayeredSprite currentNode;
    /**
     * Fixed reference to the rage slot. It is drawn and updated in addition to currentNode
     * whenever it is enabled and is not itself the current node.
     */
    LayeredSprite rageNode;
    /**
     * Per-animation draw offset, set by playAnim and applied as a model-view translation in draw.
     */
    private float offsetX;
    private float offsetY;
    /**
     * When set, update spawns a trail particle about every 0.1 seconds.
     */
    private boolean trailActive;
    /**
     * While set, ANIM_RUN leaves the roll node on screen instead of switching to the run node. It
     * is cleared when rollTimer runs out.
     */
    private boolean rollActive;
    /**
     * Set by setMode(1). It sends jump and double jump to rage clips and makes run, roll and
     * roll-and-run do nothing.
     */
    private boolean rageActive;
    /**
     * Seconds left of the roll started by ANIM_ROLL_AND_RUN, which sets it to 0.3.
     */
    private float rollTimer;
    /**
     * Seconds collected toward the next trail spawn. It is reduced by subtraction, so leftover
     * time carries into the next interval.
     */
    private float trailTimer;
    private ParticlePool trail;
    /**
     * Id of the suit whose back sprites are loaded. It starts at -1, so the first reloadSuitAnims
     * call loads for a suit with any other id.
     */
    private int loadedSuitId;
    /**
     * Shared skeleton texture built from the first "p_panda0" region and used by every front and
     * back sprite.
     */
    private SkeletonTexture pandaTexture;
    /**
     * Position last passed to update; disableRage spawns its trail particle relative to it.
     */
    private float lastX;
    private float lastY;
    /**
     * Sprite part name lists, one row per spec in animSpecs order; each Asset gets one row, which
     * reloadSuitAnims hands to SpriteFilter for that node. Row 8, given to the rage spec, is
     * empty.
     */
    public static final String[][] animNames = new String[][] {
            new String[] { "s8_04", "s5_05", "s5_06", "s5_07", "s5_08", "s5_09", "s5_10", "s5_11", "s5_12", "s6_10#1",
                    "s4_05", "s4_06", "s4_07", "s4_08", "s4_09", "s4_10", "s4_11", "s4_12", "s3_02", "s3_03", "s3_04",
                    "s3_05", "s3_06", "s3_07", "s3_08", "s3_09", "s2_04", "s1_04", "s1_13", "s1_12", "s1_11", "s1_10",
                    "s1_09", "s1_08", "s1_07", "s1_06", "body001", "body002", "body003", "body004", "body005",
                    "body006", "body007", "body008", "s6_10", "s2_07", "s2_06", "s2_05", "s1_05", "s3_01", "s9_06",
                    "s9_03", "s9_04", "s8_13", "s8_12", "s8_11", "s8_10", "s8_09", "s8_08", "s8_07", "s8_06", "s8_05",
                    "leg017", "leg014", "leg012", "leg011", "s6_09", "s5_04", "s5_02", "s5_03", "arm016", "arm014",
                    "arm011", "s4_04", "s1_03", "s1_01", "s2_03", "s2_01", "s4_01", "s4_02", "s4_03", "s5_01", "s6_08",
                    "s6_07", "s6_06", "s6_05", "s6_04", "s6_03", "s6_02", "s6_01", "s8_01", "s8_03", "s9_01", "s9_02" },
            new String[] { "s6_10#1", "s5_09#1", "leg401#1", "body404", "body405", "body401", "s6_10", "body406",
                    "s5_12", "s5_10", "s5_09", "s5_08", "s5_07", "s5_06", "s5_05", "s8_13", "s8_12", "s8_11", "s8_06",
                    "s8_07", "s1_05", "s1_13", "s1_12", "s1_11", "s1_10", "s1_09", "s1_08", "s1_07", "s1_06", "s3_09",
                    "s3_08", "s3_07", "s3_06", "s3_05", "s3_04", "s3_03", "s3_02", "s3_20", "s3_19", "s3_18", "s3_01",
                    "s4_12", "s4_11", "s4_10", "s4_09", "s4_08", "s4_07", "s4_06", "s4_05", "s4_25", "s4_24", "s4_23",
                    "s4_22", "s5_04", "s5_21", "s5_22", "s5_23", "s5_24", "s5_03", "s6_26", "s6_25", "s6_24", "s6_23",
                    "s8_22", "s8_25", "s8_24", "s9_18", "s9_06", "s9_17", "s9_22", "s9_20", "tongue701", "arm401",
                    "arm403", "arm402", "leg401", "leg404", "s6_22", "s6_02", "s6_07", "s5_01", "s4_01", "s4_21",
                    "s4_02", "s4_03", "s2_07", "s2_12", "s2_01", "s1_22", "s1_01", "s8_26", "s8_01", "s9_21", "s9_01",
                    "s9_02" },
            new String[] { "s5_12", "s6_10", "bird6", "bird5", "bird4", "bird3", "bird2", "bird1", "body301", "s3_09",
                    "s3_08", "s3_07", "s3_06", "s3_05", "s3_04", "s4_12", "s4_11", "s4_10", "s4_09", "s4_08", "s4_07",
                    "s4_04", "s5_04", "s5_02", "s5_03", "s6_09", "s8_11", "s8_12", "s8_07", "s8_10", "s8_09", "s8_08",
                    "s8_05", "s9_03", "s9_04", "s9_06", "s3_01", "s1_13", "s1_12", "s1_11", "s1_10", "s1_09", "s1_08",
                    "s1_05", "arm301", "leg301", "s2_06", "s2_01", "s1_01", "s8_01", "s9_07", "s9_08", "s6_01",
                    "s6_03", "s6_04", "s6_05", "s6_06", "s5_01", "s4_01", "s4_02", "s4_03" },
            new String[] { "s6_10", "s8_12", "s8_11", "s8_10", "s8_07", "s8_04", "s5_12", "s5_11", "s5_10", "s5_09",
                    "s5_08", "s5_07", "s4_12", "s4_11", "s4_10", "s4_09", "s4_08", "s3_09", "s3_08", "s3_07", "s3_06",
                    "s3_05", "s2_04", "s1_04", "s1_13", "s1_12", "s1_11", "s1_10", "s1_09", "leg701#1", "arm702",
                    "s2_05", "body702", "s1_05", "s3_01", "s4_04", "s5_04", "s5_02", "s5_03", "s6_09", "s9_06",
                    "s9_03", "s8_05", "s8_03", "pig6", "pig5", "pig4", "pig3", "pig2", "pig1", "leg701#0", "arm701",
                    "tongue701", "s1_03", "s2_03", "s4_01", "s4_02", "s4_03", "s5_01", "s6_01", "s6_02", "s6_03",
                    "s6_04", "s6_05", "s6_06", "s6_07", "s6_08", "s9_07", "s9_08" },
            new String[] { "body601", "s6_27", "s5_25", "s5_12", "s5_08", "s5_11", "s5_10", "s1_05", "s3_09", "s3_07",
                    "s3_06", "s3_04", "s3_02", "s3_01", "s4_07", "s4_12", "s4_10", "s4_05", "s4_09", "s4_04", "s5_04",
                    "s5_02", "s5_03", "s6_09", "s8_12", "s8_11", "s8_06", "s8_05", "s9_03", "s9_06", "s9_04", "arm601",
                    "leg601", "s1_13", "s1_11", "s1_10", "s1_08", "s1_06", "s1_01", "s2_07", "s2_01", "s4_01", "s4_02",
                    "s4_03", "s5_01", "s6_03", "s6_05", "s6_06", "s6_01", "s6_02", "s8_01", "s9_01", "s9_02" },
            new String[] { "s1_13", "s1_12", "s1_11", "s1_09", "s1_08", "s3_09", "s3_08", "s3_07", "s3_05", "s3_04",
                    "s4_12", "s4_11", "s4_10", "s4_08", "s4_07", "s5_12", "s5_09", "s5_08", "s5_07", "s5_06", "s6_10",
                    "s2_04", "s1_04", "s8_13", "s8_12", "s8_11", "s8_10", "s8_07", "s8_06", "s8_04", "body801",
                    "mouth", "s3_01", "s2_05", "s2_03", "s1_05", "s1_03", "s4_04", "s4_01", "s4_02", "s4_03", "s5_04",
                    "s5_02", "s5_03", "s5_01", "s6_09", "s6_08", "s6_06", "s6_05", "s6_01", "s8_05", "s8_03", "s9_06",
                    "s9_23", "s9_07", "s9_08", "tongue2", "leg801", "arm801", "haste805", "haste804", "haste803",
                    "haste802", "haste801" },
            new String[] { "s6_09", "s6_10", "s5_11", "s8_06", "body301", "s8_05", "s1_10", "s1_05", "s3_06", "s4_09",
                    "s4_04", "s3_01", "s5_04", "s5_02", "s5_03", "s5_01", "s6_08", "s9_06", "s9_03", "s9_04", "arm301",
                    "leg301", "s8_01", "s9_07", "s9_08", "s4_01", "s4_02", "s4_03", "s2_06", "s2_01", "s1_01",
                    "effect9" },
            new String[] { "s6_10#1", "s1_04", "s2_04", "s2_05", "s2_09", "s8_04", "body108", "body107", "body106",
                    "body105", "body104", "body103", "body102", "body101", "s1_14", "s1_15", "s1_16", "s1_17", "s1_18",
                    "s1_19", "s1_20", "s1_21", "s2_11", "s2_10", "s2_08", "s3_17", "s3_16", "s3_15", "s3_14", "s3_13",
                    "s3_12", "s3_11", "s3_10", "s4_20", "s4_19", "s4_18", "s4_17", "s4_16", "s4_15", "s4_14", "s4_13",
                    "s5_20", "s5_19", "s5_18", "s5_17", "s5_16", "s5_15", "s5_14", "s5_13", "s6_18", "s6_17", "s6_16",
                    "s6_15", "s6_14", "s6_13", "s6_12", "s6_11", "s6_10", "s8_21", "s8_20", "s8_19", "s8_18", "s8_17",
                    "s8_16", "s8_15", "s8_14", "s9_16", "s9_15", "s9_14", "s9_13", "s9_12", "s9_11", "s9_10", "s9_09",
                    "leg108", "leg106", "leg103", "leg102", "arm108", "arm107", "arm106", "arm104", "arm103", "arm102",
                    "s1_01", "s1_02", "s1_03", "s2_01", "s2_02", "s2_03", "s8_01", "s8_02", "s8_03", "effect108",
                    "effect107", "effect106", "effect105", "effect104", "effect103", "effect102", "effect101" },
            new String[0], new String[0] };
    /**
     * Maps each animated AnimType to the clip file stem used for "anim/panda_<path>.json" in init
     * and for "anim/suit/panda_<path><suit title>.json" in reloadSuitAnims. ANIM_DOUBLE_JUMP has
     * no spec of its own; init points it at the roll node.
     */
    private static final Asset[] animSpecs = new Asset[] {
            new Asset(AnimType.ANIM_RUN, "run", animNames[0]),
            new Asset(AnimType.ANIM_DIE_BUNGEE, "die", animNames[1]),
            new Asset(AnimType.ANIM_BIRD_FLY, "bird", animNames[2]),
            new Asset(AnimType.ANIM_PIG_RACE, "pig", animNames[3]),
            new Asset(AnimType.ANIM_SWING, "rope", animNames[4]),
            new Asset(AnimType.ANIM_HEADSTART, "headstart", animNames[5]),
            new Asset(AnimType.ANIM_ROLL, "roll", animNames[6]),
            new Asset(AnimType.ANIM_JUMP, "jump", animNames[7]),
            new Asset(AnimType.ANIM_RAGE, "enrage", animNames[8]) };

    public LayeredSprite getCurrentNode()
    {
        return this.currentNode;
    }

    /**
     * init creates front sprites only. Back sprites for the suit appear only once reset runs
     * reloadSuitAnims.
     */
    public PandaRender()
    {
        this.loadedSuitId = -1;
        this.init();
    }

    @SuppressLint("WrongCall")
    public void draw(final GLState glState, final Camera camera, final float x, final float y)
    {
        glState.translateModelViewGLMatrixf(this.offsetX, this.offsetY, 0.0f);
        if (this.currentNode != null) {
            if (this.trail.isActive()) {
                // Remember the sprite state so it can be restored after the particles are drawn
                final SkeletonSprite sprite = this.currentNode.getFront();
                final String clipName = sprite.getCurrentClip().name;
                final int frame = sprite.getCurrentFrame();
                final float spriteX = sprite.getX();
                final float spriteY = sprite.getY();
                this.trail.draw(glState, camera, x, y);
                // The node is put back to the saved position, clip and frame before its own draw,
                // so whatever the trail draw left on it is not what appears.
                this.currentNode.setPosition(spriteX, spriteY);
                this.currentNode.setAnimation(clipName, frame);
            }
            this.currentNode.draw(glState, camera);
        }
        // Skipped when rageNode is currentNode, so the rage sprite is not drawn twice in one
        // frame.
        if (this.rageNode != null && this.rageNode != this.currentNode && this.rageNode.isEnabled()) {
            this.rageNode.draw(glState, camera);
        }
    }

    @Override
    public void attachEntity(final IEntity e)
    {
    }

    @Override
    public void bindTile(final AnimationLookup animationLookup)
    {
    }

    /**
     * Default-fps form of playClipFromFrame. It keeps playClipFromFrame's rule of not restarting a
     * clip that is already playing, and passes frame through unchanged.
     */
    private void playClipWithFrame(SkeletonSprite sprite, String animName, int frame)
    {
        playClipFromFrame(sprite, animName, -1, frame);
    }

    // Restarts the clip only if it is not already playing
    private void playClipFromFrame(SkeletonSprite sprite, String animName, int fps, int frame)
    {
        // An fps of zero or less means the sprite's default. The name check ignores case, and a
        // clip that has stopped is restarted even when the name matches.
        AnimClip clip = sprite.getCurrentClip();
        if ((clip == null) || (!clip.name.equalsIgnoreCase(animName)) || (!sprite.isPlaying())) {
            if (fps > 0) {
                sprite.setFps(fps);
            } else {
                sprite.setFps(sprite.getDefaultFps());
            }
            // Nothing happens when the same clip is already playing, so repeated playAnim calls do
            // not restart it. For example, calling ANIM_RUN twice in a row keeps the run clip at
            // its current frame.
            sprite.play(animName, frame);
        }
    }

    /**
     * Used by most playAnim cases; it passes frame -1 to play.
     */
    private void playClip(SkeletonSprite sprite, String animName)
    {
        playClipWithFrame(sprite, animName, -1);
    }

    /**
     * Clears all mode flags and the trail spawn timer, restarts the trail pool, then reloads suit
     * sprites. rollTimer is not cleared here; disableRage clears it.
     */
    public void reset()
    {
        this.rollActive = false;
        this.trailActive = false;
        this.rageActive = false;
        this.trailTimer = 0.0f;
        this.trail.restartAll();
        this.reloadSuitAnims();
    }

    /**
     * Works out the effective suit, then rebuilds back sprites only if its id differs from
     * loadedSuitId. A reset with an unchanged suit therefore loads nothing.
     */
    private void reloadSuitAnims()
    {
        TimedItem suit = GameData.getInstance().getNinjaModes().getSelectedMode();
        // An expired timed suit falls back to the default one
        if ((suit.isRepeatable()) && ((ConfigManager.getInstance().isTimeInvalid()) || (suit.getRemainingTime(ConfigManager.getInstance().getCurrentTime()) <= 0))) {
            suit = GameData.getInstance().getNinjaModes().selectFirstMode();
        }
        if (this.loadedSuitId != suit.getId()) {
            this.loadedSuitId = suit.getId();
            int index;
            for (index = 0; index < PandaRender.animSpecs.length; ++index) {
                Asset spec = PandaRender.animSpecs[index];
                LayeredSprite node = this.nodes[spec.source.index()];
                // A spec without entries gets no back sprite loaded; its node is only filtered
                // with null. The rage spec, whose row is empty, is passed this way.
                if (!spec.hasEntries) {
                    SpriteFilter.filterSprites(node, null);
                    continue;
                }

                SkeletonSprite sprite;
                // The back sprite is created once per node, and later suit changes load into the
                // same sprite.
                if (node.getBack() != null) {
                    sprite = node.getBack();
                } else {
                    sprite = new SkeletonSprite(this.pandaTexture);
                    node.setBack(sprite);
                }
                // The stem and the title are joined with no separator. For the run spec this is
                // "anim/suit/panda_run" followed by the title and ".json".
                sprite.load(JsonLoader.load("anim/suit/panda_" + spec.path + suit.getTitle() + ".json"), null);
                // The back sprite copies the front sprite's X scale, and filtering runs only when
                // a front exists. init gives a front to every node that has a spec.
                if (node.getFront() != null) {
                    sprite.setScale(node.getFront().getScaleX());
                    SpriteFilter.filterSprites(node, spec.entries);
                }
            }
        }
    }

    /**
     * Builds one empty node per AnimType, then a front sprite for each spec from its base clip
     * file. All the sprites share one texture.
     */
    private void init()
    {
        this.trail = new ParticlePool();
        this.nodes = new LayeredSprite[AnimType.values().length];
        for (int i = 0; i < this.nodes.length; i++) {
            this.nodes[i] = new LayeredSprite();
        }

        this.pandaTexture = new SkeletonTexture(null, TextureLoader
                .getRegions("p_panda0").get(0), RGame.vbo);
        for (int i = 0; i < animSpecs.length; i++) {
            final SkeletonSprite sprite = new SkeletonSprite(this.pandaTexture);
            sprite.load(JsonLoader.load("anim/panda_" + PandaRender.animSpecs[i].path + ".json"), null);
            this.nodes[PandaRender.animSpecs[i].source.index()].setFront(sprite);
        }
        // Points the double-jump slot at the roll node object. playAnim(ANIM_DOUBLE_JUMP) then
        // plays the roll node's "start" clip, and the roll node's suit reload covers double jump
        // too.
        this.nodes[AnimType.ANIM_DOUBLE_JUMP.index()] = this.nodes[AnimType.ANIM_ROLL.index()];
        this.currentNode = this.nodes[0];
        this.rageNode = this.nodes[AnimType.ANIM_RAGE.index()];
    }

    /**
     * Unlike playClip, the once variants always restart the clip, even when it is already playing.
     * An fps of 0 or less selects the sprite's default.
     */
    private void playClipOnce(SkeletonSprite sprite, String animName, int fps)
    {
        playClipOnceFrom(sprite, animName, fps, -1);
    }

    private void playClipOnceFrom(SkeletonSprite sprite, String animName, int fps, int frame)
    {
        if (fps > 0) {
            sprite.setFps(fps);
        } else {
            sprite.setFps(sprite.getDefaultFps());
        }
        sprite.play(animName, frame);
    }

    /**
     * Stores the position for disableRage and advances the current node. The rage node is advanced
     * only when it is separate from the current node and enabled, as in draw. It then counts down
     * the roll and spawns trail particles.
     */
    public void update(final float elapsed, final float lastX, final float lastY)
    {
        this.lastX = lastX;
        this.lastY = lastY;
        if (this.currentNode != null) {
            this.currentNode.update(elapsed);
        }
        if (this.rageNode != null && this.rageNode != this.currentNode && this.rageNode.isEnabled()) {
            this.rageNode.update(elapsed);
        }
        // The countdown runs only while positive. For example, after ANIM_ROLL_AND_RUN sets 0.3,
        // elapsed values of 0.2 give 0.1 and then -0.1, so rollActive clears on the second update.
        if (this.rollTimer > 0.0f) {
            this.rollTimer -= elapsed;
            if (this.rollTimer <= 0.0f) {
                this.rollActive = false;
            }
        }
        if (this.trailActive) {
            this.trailTimer += elapsed;
            // At most one particle is spawned per update, even if elapsed covers several
            // intervals. For example, 0.05 plus an elapsed 0.08 gives 0.13, which spawns once and
            // keeps about 0.03.
            if (this.trailTimer >= 0.1f) {
                this.trailTimer -= 0.1f;
                this.trail.spawn(this.currentNode, lastX, lastY);
            }
        }
        // The pool advances even when trailActive is off, so existing particles keep updating
        // after spawning stops.
        this.trail.update(elapsed);
    }

    public void playAnim(final AnimType type)
    {
        // Each case sets the draw offset and the current node, then starts a clip. Offsets differ
        // per animation, for example 25,62 for the pig and 20,65 for rage.
        switch (type) {
            case ANIM_DIE_BUNGEE:
                this.offsetX = 20.0f;
                this.offsetY = 52.0f;
                this.currentNode = this.nodes[type.index()];
                // Bungee starts at "start1" from frame 0 with a BungeeEndListener, which plays
                // "start2" when "start1" ends.
                this.currentNode.getFront().play("start1", 0, new BungeeEndListener(this));
                break;
            case ANIM_BIRD_FLY:
                this.offsetX = 30.0f;
                this.offsetY = 47.0f;
                this.currentNode = this.nodes[type.index()];
                this.playClip(this.currentNode.getFront(), "flap");
                break;
            case ANIM_HEADSTART:
                this.offsetX = 15.0f;
                this.offsetY = 52.0f;
                this.currentNode = this.nodes[type.index()];
                this.playClip(this.currentNode.getFront(), "start");
                break;
            case ANIM_SWING:
                this.offsetX = 20.0f;
                this.offsetY = 50.0f;
                this.currentNode = this.nodes[type.index()];
                // Swing calls play directly, so its clip restarts from frame 0 even if it is
                // already playing.
                this.currentNode.getFront().play("start", 0);
                break;
            case ANIM_RUN:
                // Ignored while rage is active, so the rage clip keeps running.
                if (!this.rageActive) {
                    // When leaving the pig node, its run clip is kept going at 1.1 times the
                    // default fps, and the cast truncates: a default of 24 gives 26.4, so 26 is
                    // used. Unless a roll is active, the code then switches to the run node
                    // anyway.
                    if (this.currentNode != null && this.currentNode == this.nodes[AnimType.ANIM_PIG_RACE.index()]) {
                        this.playClipFromFrame(this.currentNode.getFront(), "run", (int)(this.currentNode.getFront().getDefaultFps() * 1.1f), -1);
                    }
                    // A roll whose timer has not yet run out keeps the roll node on screen instead
                    // of the run node.
                    if (!this.rollActive) {
                        this.offsetX = 20.0f;
                        this.offsetY = 52.0f;
                        this.currentNode = this.nodes[type.index()];
                        this.playClip(this.currentNode.getFront(), "start");
                    }
                    break;
                }
                break;
            // Plays the roll clip and sets the 0.3 s roll timer, so ANIM_RUN calls during that
            // time leave the roll showing.
            case ANIM_ROLL_AND_RUN:
                if (!this.rageActive) {
                    this.offsetX = 20.0f;
                    this.offsetY = 52.0f;
                    this.currentNode = this.nodes[AnimType.ANIM_ROLL.index()];
                    this.rollActive = true;
                    this.rollTimer = 0.3f;
                    final SkeletonSprite sprite = this.currentNode.getFront();
                    this.playClipOnce(sprite, "start", sprite.getDefaultFps());
                    break;
                }
                break;
            case ANIM_DOUBLE_JUMP:
                // In rage, a double jump falls through to the ANIM_RAGE case instead of using the
                // roll node.
                if (this.rageActive) {
                    this.playAnim(AnimType.ANIM_RAGE);
                    break;
                }
                this.offsetX = 20.0f;
                this.offsetY = 52.0f;
                // This slot holds the roll node, as set in init.
                this.currentNode = this.nodes[type.index()];
                this.playClip(this.currentNode.getFront(), "start");
                break;
            case ANIM_ROLL:
                if (!this.rageActive) {
                    this.offsetX = 20.0f;
                    this.offsetY = 52.0f;
                    this.currentNode = this.nodes[type.index()];
                    final SkeletonSprite sprite = this.currentNode.getFront();
                    this.playClipOnce(sprite, "start", sprite.getDefaultFps());
                    break;
                }
                break;
            // Both pig types use the pig race node. A jump plays "jump" from frame 0 unless it is
            // already playing; a race plays "run" at 1.1 times the default fps.
            case ANIM_PIG_RACE:
            case ANIM_PIG_JUMP:
                this.offsetX = 25.0f;
                this.offsetY = 62.0f;
                this.currentNode = this.nodes[AnimType.ANIM_PIG_RACE.index()];
                if (type == AnimType.ANIM_PIG_JUMP) {
                    this.playClipWithFrame(this.currentNode.getFront(), "jump", 0);
                    break;
                }
                this.playClipFromFrame(this.currentNode.getFront(), "run", (int)(this.currentNode.getFront().getDefaultFps() * 1.1f), -1);
                break;
            case ANIM_JUMP:
                // A rage jump always restarts "jump1" on the rage node from frame 0, with a
                // RageJumpListener attached.
                if (this.rageActive) {
                    this.offsetX = 20.0f;
                    this.offsetY = 65.0f;
                    this.currentNode = this.rageNode;
                    this.rageNode.getFront().play("jump1", 0, new RageJumpListener(this));
                    break;
                }
                this.offsetX = 20.0f;
                this.offsetY = 52.0f;
                this.currentNode = this.nodes[type.index()];
                this.playClip(this.currentNode.getFront(), "start");
                break;
            case ANIM_RAGE:
                this.offsetX = 20.0f;
                this.offsetY = 65.0f;
                this.currentNode = this.rageNode;
                this.rageNode.getFront().setFps(18);
                // playClipFromFrame skips a "run" that is already playing, so entering rage again
                // during it keeps its frame.
                this.playClipFromFrame(this.rageNode.getFront(), "run", 18, -1);
                break;
        }
    }

    /**
     * Acts on the rage node only when rage was active, and both paths disable it so update and
     * draw stop advancing it. All flags and the roll timer are cleared either way.
     */
    public void disableRage(boolean instant)
    {
        DebugLog.printFlag("PandaRender::disableRage", instant);
        if (this.rageActive && this.rageNode != null) {
            // Instant mode drops running modifiers, such as setMode's scale pulse, and restores
            // full alpha, so no modifier or fade stays on the sprite.
            if (instant) {
                this.rageNode.getFront().clearEntityModifiers();
                this.rageNode.getFront().setAlpha(1.0f);
                this.rageNode.setEnabled(false);
            } else {
                // Otherwise one trail particle is spawned from the rage node at the last position
                // shifted by 5 and 16. unlock(16) is then called only if achievements are enabled,
                // signed in and that one is still locked.
                this.trail.spawn(this.rageNode, this.lastX + 5.0f, this.lastY + 16.0f);
                this.rageNode.setEnabled(false);
                Tutorial achievements = Tutorial.getInstance();
                if (achievements.isEnabled() && achievements.isLocked(new int[] { 16 }) && achievements.isSignedIn()) {
                    achievements.unlock(16);
                }
            }
        }
        this.rollTimer = 0.0f;
        this.rollActive = false;
        this.trailActive = false;
        this.rageActive = false;
    }

    /**
     * Plays the named clip on the bungee node from frame 0 at the default fps. phase is not read.
     */
    public void playBungee(int phase, String clipName)
    {
        // Unlike the bungee case in playAnim, this changes neither currentNode nor the offset. It
        // also leaves a clip that is already playing under that name alone.
        playClipWithFrame(this.nodes[AnimType.ANIM_DIE_BUNGEE.index()].getFront(), clipName, 0);
    }

    /**
     * Only while rage is active, this always restarts "fall2" from frame 0 at the default fps with
     * a RageLandListener.
     */
    public void rageOnGround()
    {
        if (rageActive) {
            DebugLog.print("PandaRenger::rageOnGround()");
            SkeletonSprite sprite = rageNode.getFront();
            sprite.setFps(rageNode.getFront().getDefaultFps());
            sprite.play("fall2", 0, new RageLandListener(this));
        }
    }

    /**
     * Starts "fall1" at 10 fps from frame 0 unless it is already playing, and only in rage. The
     * log line prints even when rage is off.
     */
    public void rageFall()
    {
        DebugLog.print("PandaRenger::rageFall()");
        if (rageActive) {
            AnimClip clip = rageNode.getFront().getCurrentClip();
            if ((clip == null || !clip.name.equalsIgnoreCase("fall1")
                    || !rageNode.getFront().isPlaying())) {
                rageNode.getFront().setFps(10);
                rageNode.getFront().play("fall1", 0);
            }
        }

    }

    /**
     * Mode 0 turns the trail on and leaves rage; mode 1 enters rage with the trail off. Any other
     * value changes nothing.
     */
    public void setMode(int pandaMode)
    {
        if (pandaMode == 0) {
            this.trailActive = true;
            this.rageActive = false;
            this.trail.setSpeed(300.0f);
        } else if (pandaMode == 1) {
            this.trailActive = false;
            this.rageActive = true;
            this.trail.setSpeed(250.0f);
            this.rageNode.getFront().setAlpha(1.0f);
            this.playAnim(AnimType.ANIM_RAGE);
            // playAnim(ANIM_RAGE) has just made rageNode current, so this is the rage sprite. Its
            // scale goes from 0.85 to 1.05 over 0.15 s, then settles to 1.0 over 0.25 s.
            final SkeletonSprite sprite = this.currentNode.getFront();
            sprite.clearEntityModifiers();
            sprite.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.15f, 0.85f, 1.05f), new ScaleModifier(0.25f, 1.05f, 1.0f)));
        }
    }
}
