/*
 * Runs the gameplay scene of a side-scrolling runner. The constructor registers an object pool for
 * each Level kind in nine providers, builds the drawing tree, HUD, player and touch input, and
 * pre-fills the particle pools. Each frame, onManagedUpdate caps and rescales the time step, then
 * moves every live provider object left by the player's speed times that step. It also drives the
 * level generator, effects, player and shake. Entities come in through obtainEntity, which stores
 * them in one of fourteen layer lists, and leave through removeEntity; drawEntities paints those
 * lists in index order. The reset, restart and retry paths empty every list and provider and then
 * re-seed the player, emitter and backdrop, while the spawn methods build short particle and rock
 * bursts from the pools using the static gameSpeed.
 */
package konoha.ninja.storm.run.scene;

import android.annotation.SuppressLint;
import android.opengl.GLES20;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.ninja.game.config.BuildConfig;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.entity.ParticleLayer;
import com.ninja.game.fw.navigation.SceneStack;
import com.ninja.game.fw.scene.BaseScene;
import com.ninja.game.fw.util.Assets;
import com.ninja.game.fw.util.Logger;
import com.ninja.game.fw.util.Scheduler;
import com.ninja.game.fw.sound.SoundPlayer;

import konoha.ninja.storm.run.PandaRun;
import konoha.ninja.storm.run.background.EffectGroup;
import konoha.ninja.storm.run.background.ParallaxLayer;
import konoha.ninja.storm.run.background.Scenery;
import konoha.ninja.storm.run.collision.Border;
import konoha.ninja.storm.run.entity.GameObject;
import konoha.ninja.storm.run.entity.NullGameEntity;
import konoha.ninja.storm.run.entity.Panda;
import konoha.ninja.storm.run.enemy.GroundEnemy;
import konoha.ninja.storm.run.enemy.Monkey;
import konoha.ninja.storm.run.platform.Pendulum;
import konoha.ninja.storm.run.entity.enemy.Coin;
import konoha.ninja.storm.run.entity.enemy.ScoreBoard;
import konoha.ninja.storm.run.hud.GameHud;
import konoha.ninja.storm.run.input.TouchController;
import konoha.ninja.storm.run.spawn.Event;
import konoha.ninja.storm.run.level.LevelGenerator;
import konoha.ninja.storm.run.pool.EnemyManager;
import konoha.ninja.storm.run.pool.BulletShapePool;
import konoha.ninja.storm.run.pool.EffectManager;
import konoha.ninja.storm.run.pool.EntityPool;
import konoha.ninja.storm.run.pool.SolidObstacleManager;
import konoha.ninja.storm.run.pool.WaterProvider;
import konoha.ninja.storm.run.pool.PassableObstacleManager;
import konoha.ninja.storm.run.pool.GameObjectManager;
import konoha.ninja.storm.run.pool.ObjectProvider;
import konoha.ninja.storm.run.pool.RopeManager;
import konoha.ninja.storm.run.pool.ComboTextPool;
import konoha.ninja.storm.run.pool.ParticleSystemPool;
import konoha.ninja.storm.run.pool.GameEntityProvider;
import konoha.ninja.storm.run.pool.PlatformManager;
import konoha.ninja.storm.run.pool.SpritePool;
import konoha.ninja.storm.run.progress.AnimationLookup;
import konoha.ninja.storm.run.progress.Level;
import konoha.ninja.storm.run.store.GameData;
import konoha.ninja.storm.run.sprite.DebugRect;
import konoha.ninja.storm.run.sprite.ParticleSprite;
import konoha.ninja.storm.run.sprite.RockSprite;
import konoha.ninja.storm.run.leaderboard.BatchedSpriteGroup;
import konoha.ninja.storm.run.ui.ExtraPanel;
import konoha.ninja.storm.run.leaderboard.ShakeEffect;
import konoha.ninja.storm.run.leaderboard.SpeedRamp;
import konoha.ninja.storm.run.leaderboard.StatsTracker;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class SceneGame extends BaseScene implements IOnSceneTouchListener
{
    /**
     * Static, so every instance shares it. onManagedUpdate overwrites it each frame with the
     * player's current speed, and the spawn methods read it to scale particle and rock velocities.
     */
    public static float gameSpeed;
    private final static boolean debugFlag = true;

    /**
     * Only hidden on reset and restart, and only when it is non-null.
     */
    private ExtraPanel extraPanel;

    private GameHud hud;

    EffectGroup effects;
    private Panda player;
    Rectangle overlay;

    /**
     * The particle layer built in the constructor. It is also the layer handed to
     * ParticleSystemPool and EntityPool, so their sprites draw here.
     */
    private Entity particleLayer;
    /**
     * Scrolled each frame only when it is non-null.
     */
    private ParallaxLayer parallaxLayer;
    /**
     * Updated every frame in onManagedUpdate, and put back into layer 9 by each clearEntities call
     * because providers do not own it.
     */
    private NullGameEntity emitter;

    private PandaRun activity;
    private LevelGenerator levelGenerator;
    private TouchController touchController;
    private ShakeEffect shakeEffect;
    /**
     * Turns the capped frame time into the delta used by all game logic; the player also gets it
     * as its camera controller.
     */
    private SpeedRamp timeScaler;

    private DebugRect debugRect;
    private BatchedSpriteGroup batch;

    /**
     * Order matters: obtainEntityOfType and removeEntity each use the first provider whose
     * accepts() matches, so a kind accepted by two providers is only ever handled by the earlier
     * one.
     */
    private ObjectProvider[] entityHandlers;
    /**
     * Fourteen draw layers indexed by the layer argument of obtainEntity. drawEntities visits them
     * from index 0 upward, so a higher index is drawn later.
     */
    private Array<GameObject>[] entityLists;
    /**
     * paused is the live flag; savedPaused is the value updateInputState can restore after
     * setPausedFlag has changed paused directly.
     */
    private boolean paused, savedPaused;
    private int resumeCountdown;

    /** Creates a new instance of the <CODE>SceneGame</CODE>. */
    @SuppressWarnings("unchecked")
    public SceneGame(PandaRun activity)
    {
        super(4);
        this.activity = activity;

        setBackground(new Background(0.0f, 0.0f, 0.0f));
        // Java cannot create a generic array, so a raw Array[] is made and cast, which is what the
        // unchecked suppression on the constructor covers.
        entityLists = new Array[14];

        // Every slot gets a list, so getEntityList never returns null for ids 0 to 13.
        for (int i = 0; i < entityLists.length; i++) entityLists[i] = new Array<GameObject>();

        /**
         * Prepare the pools (objects and handlers)
         */
        {
            // The shape and sprite pools are set up before the managers, because they are
            // prewarmed further down in this same block.
            BulletShapePool.init();
            SpritePool.init();

            PlatformManager.init();
            // Kinds registered with addPool get a pool instance that is given this scene; the
            // kinds passed to addDefaultPool use the manager's default pool.
            PlatformManager.getInstance().addDefaultPool(Level.PLATFORM_SOLID);
            PlatformManager.getInstance().addDefaultPool(Level.PLATFORM_DROPABLE);
            PlatformManager.getInstance().addPool(Level.PLATFORM_UNSTABLE, new DebrisRowPool(this));

            SolidObstacleManager.init();
            SolidObstacleManager.getInstance().addDefaultPool(Level.OBSTACT_SOLID);
            SolidObstacleManager.getInstance().addPool(Level.OBSTACT_SPIKE, new DelayedPlatformPool(this));
            SolidObstacleManager.getInstance().addPool(Level.OBSTACT_ROLLING, new PendulumPool(this));

            PassableObstacleManager.init();
            PassableObstacleManager.getInstance().addDefaultPool(Level.OBSTACT_BREAK);
            PassableObstacleManager.getInstance().addDefaultPool(Level.OBSTACT_BUSH);
            PassableObstacleManager.getInstance().addPool(Level.OBSTACT_JUMPER, new BouncePlatformPool(this));

            RopeManager.init();
            WaterProvider.init();

            GameObjectManager.init();
            CoinPool coinPool = new CoinPool(this);
            Scheduler.schedule(coinPool, 50);
            // One CoinPool instance serves both coin kinds, so they share its objects.
            GameObjectManager.getInstance().addPool(Level.ITEM_COIN, coinPool);
            GameObjectManager.getInstance().addPool(Level.ITEM_SUPERCOIN, coinPool);
            GameObjectManager.getInstance().addDefaultPool(Level.ITEM_MAGNET);
            GameObjectManager.getInstance().addDefaultPool(Level.ITEM_SHIELD);
            GameObjectManager.getInstance().addDefaultPool(Level.ITEM_MYSTERYBOX);
            GameObjectManager.getInstance().addPool(Level.ITEM_PIG, new PigPool(this));
            GameObjectManager.getInstance().addPool(Level.ITEM_BIRD, new FlappyBirdPool(this));

            EnemyManager.init();
            EnemyManager.getInstance().addPool(Level.ATTACK_BIRD, new BirdEnemyPool(this));
            EnemyManager.getInstance().addPool(Level.ATTACK_MONKEY, new MonkeyPool(this));
            EnemyManager.getInstance().addPool(Level.ATTACK_GROUND, new FlyingEnemyPool(this));
            EnemyManager.getInstance().addPool(Level.ATTACK_CROCODILE, new GroundEnemyPool(this));

            EffectManager.init(this);

            // ScoreBoardProvider is not in entityHandlers, so the prewarm loop and clearEntities
            // do not touch it.
            GameEntityProvider.init(); konoha.ninja.storm.run.pool.ScoreBoardProvider.init();

            // Pre-warm shape and sprite pools
            BulletShapePool.getInstance().prewarm(20);
            // 20 shapes and 80 sprites are created up front.
            SpritePool.getInstance().prewarm(80);

            /*
             * Providers are searched in this order when spawning or recycling objects.
             */
            entityHandlers = new ObjectProvider[] { PlatformManager.getInstance(), SolidObstacleManager.getInstance(),
                    PassableObstacleManager.getInstance(), RopeManager.getInstance(), WaterProvider.getInstance(),
                    GameObjectManager.getInstance(), EnemyManager.getInstance(), EffectManager.getInstance(), GameEntityProvider.getInstance() };

            // This has to come after every init() above, because the array holds the getInstance()
            // results. Each provider, the EffectManager one included, starts with 2 objects.
            for (int h = 0; h < entityHandlers.length; h++) entityHandlers[h].prewarm(2);
        }

        // Initialised with null. It is advanced by gameDistance each frame and reset on every
        // reset or restart.
        effects = new EffectGroup();
        effects.init(null);

        // top is the shake target and holds only the ScaledLayer, so the shake applies to that
        // layer and not to the particle layer, HUD panel or overlay, which hang off the scene
        // separately.
        IEntity top = new Entity();

        levelGenerator = new LevelGenerator(this.activity, this);
        hud = new GameHud();
        // The generator gets the HUD before the Panda is built, because the Panda constructor
        // takes the generator.
        levelGenerator.setHud(hud);

        // Children draw in attach order: top with the ScaledLayer first, then the particle and
        // combo-text parent, then the bottom HUD panel, then the full-screen overlay last, on top
        // of everything.
        top.attachChild(new ScaledLayer(this));
        attachChild(top);
        // Uses the texture of the first "p_particles" region with capacity 1000; the emitter below
        // uses the same texture and capacity.
        particleLayer = new ParticleLayer(Assets.loadRegions("p_particles").get(0).getTexture(), 1000, RGame.vbo);

        IEntity scaledParent = new Entity();
        attachChild(scaledParent);
        scaledParent.attachChild(particleLayer);

        Entity overlayLayer = new Entity();
        // Later given to ComboTextPool, so combo texts draw above the particles.
        scaledParent.attachChild(overlayLayer);

        emitter = new NullGameEntity(Assets.loadRegions("p_particles").get(0).getTexture(), 1000, RGame.vbo);

        BottomAnchoredEntity botPanel = new BottomAnchoredEntity(this);
        hud.attachHud(botPanel);

        attachChild(botPanel);
        // Covers the whole camera area. restartGame and retryGame show it at full alpha and fade
        // it out; resetGame hides it and stops its updates.
        overlay = new Rectangle(0, 0, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT, RGame.vbo);

        attachChild(overlay);

        player = new Panda(this, levelGenerator);
        player.setView(hud);
        hud.setRunState(player);
        hud.attachToScene(this);

        touchController = new TouchController(this.activity, player);

        // Every touch on this scene goes to onSceneTouchEvent and from there to the
        // TouchController.
        setOnSceneTouchListener(this);

        shakeEffect = ShakeEffect.createInstance();
        shakeEffect.setTarget(top);

        timeScaler = new SpeedRamp();
        player.setCameraController(timeScaler);

        // Capacity 300; used only by drawDebugBounds.
        batch = new BatchedSpriteGroup(300, RGame.vbo);

        // debugRect exists only in debug builds, which matches drawEntities calling
        // drawDebugBounds only under the same check.
        if (BuildConfig.isDebug()) debugRect = new DebugRect(Assets.loadRegion("whitepixel.png"));

        // StatsTracker is a shared singleton, and its listener becomes this scene's HUD.
        StatsTracker.getInstance().setListener(hud);

        /**
         * Pre-allocate pooled rocks and particles.
         */
        {
            // ParticleSystemPool must be set up with the particle layer before EntityPool.create
            // and before the warm-up below.
            ParticleSystemPool.init(particleLayer);
            EntityPool.create(particleLayer, emitter);

            // Rocks
            for (int i = 0; i < 15; i++) EntityPool.getInstance().obtainRock();

            // Particles
            for (int i = 0; i < 100; i++) EntityPool.getInstance().obtainParticle(2);
            // Together with the line above, particle indexes 0 to 9 are warmed with 80, 10, 100,
            // 30, 40, 30, 20, 10, 1 and 1 objects.
            for (int i = 0; i < 10; i++) EntityPool.getInstance().obtainParticle(1);
            for (int i = 0; i < 80; i++) EntityPool.getInstance().obtainParticle(0);
            for (int i = 0; i < 30; i++) EntityPool.getInstance().obtainParticle(3);
            for (int i = 0; i < 40; i++) EntityPool.getInstance().obtainParticle(4);
            for (int i = 0; i < 30; i++) EntityPool.getInstance().obtainParticle(5);
            for (int i = 0; i < 20; i++) EntityPool.getInstance().obtainParticle(6);
            for (int i = 0; i < 10; i++) EntityPool.getInstance().obtainParticle(7);
            // Indexes 8 and 9 get a single object each; these feed the one centre sprite in
            // spawnSmokeBurst (8) and in spawnSplashBurst and spawnSparkBurst (9).
            EntityPool.getInstance().obtainParticle(8);
            EntityPool.getInstance().obtainParticle(9);

            // Return the pre-allocated objects to the pool
            EntityPool.getInstance().releaseAll();
            // Set up after releaseAll, on the overlay layer created above.
            ComboTextPool.init(overlayLayer);
        }
    }

    /**
     * savedPaused is the last value from setPaused or setPausedKeepingState. setPausedFlag changes
     * paused without it, and this restores it, or forces false once the tutorial is done.
     */
    public void updateInputState()
    {
        if (Tutorial.getInstance().isEnabled()) paused = savedPaused;
        else paused = false;
    }

    public void setPaused(boolean value)
    {
        // Besides the flags, pausing is forwarded to the level generator and to the player's
        // collect mode.
        levelGenerator.setPaused(value);
        player.setCollectMode(value);

        this.paused = value;
        this.savedPaused = this.paused;

        // Unpausing closes any child scene; through the override below, that also disables
        // GameData and clears the SceneStack. The HUD items are then refreshed.
        if (!this.paused){
            clearChildScene();
            hud.refreshItems();
        }
    }

    /** @return the entity list of the given layer */
    public Array<GameObject> getEntityList(int id)
    {
        // There is no range check: ids outside 0 to 13 throw ArrayIndexOutOfBoundsException.
        return entityLists[id];
    }

    public Panda getPlayer()
    {
        return player;
    }

    public ShakeEffect getShakeEffect()
    {
        return shakeEffect;
    }

    public Entity getParticleLayer()
    {
        return particleLayer;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
    {
        // The controller's return value decides whether the touch counts as handled.
        return touchController.handleTouch(pSceneTouchEvent);
    }

    @Override
    public void back()
    {
        // The back key opens the result screen instead of leaving the scene.
        this.hud.openResultScreen();
    }

    /**
     * @param updateTotal
     *            the total time that has passed since the last frame in seconds.
     */
    @Override protected void onManagedUpdate(final float updateTotal)
    {
        // Example: a 0.1 s hitch becomes 0.033 s, so at speed 600 the entities move at most about
        // 19.8 px that frame instead of 60 px.
        final float clamped = updateTotal > 0.033f ? 0.033f : updateTotal; // cap at about 30 fps
        final float delta = timeScaler.apply(clamped); // modify fps if needed (SpeedRamp)

        // With a child scene open and paused false, only the base update runs and the game logic
        // below is frozen. With paused true, or with no child scene, the full update runs.
        if (hasChildScene() && !paused) {
            super.onManagedUpdate(delta);
            return;
        }

        super.onManagedUpdate(delta);

        if (touchController != null) touchController.update(delta);

        // gameSpeed is published before anything else reads it this frame. gameDistance is how far
        // the world scrolls: for example, 400 × 0.02 s = 8 px.
        gameSpeed = player.getCurrentSpeed();
        final float gameDistance = gameSpeed * delta;

        // Every provider's live objects move left by the same distance, visited in entityHandlers
        // order.
        for (final ObjectProvider handler : entityHandlers)
            updateEntities(handler.getObjects(), delta, gameDistance);

        levelGenerator.update(delta, gameDistance);
        Coin.advanceFrames(delta);

        emitter.onUpdate(delta);
        
        effects.update(gameDistance);
        player.onUpdate(delta);

        shakeEffect.update(delta);

        // While the player reports effect 1 as active, the shake is restarted as soon as it stops,
        // so it runs without a gap.
        if (!shakeEffect.isActive() && player.isEffectActive(1)) shakeEffect.start();
        // The second argument is the SpeedRamp's time factor: for example, if a clamped 0.02 s
        // step becomes 0.01 s, the parallax gets 0.5.
        if (parallaxLayer != null) parallaxLayer.scroll(-gameSpeed, delta / clamped);
    }

    @Override protected void onManagedDraw(GLState pGLState, Camera pCamera)
    {
        // Standard alpha blending is set for the whole tree drawn by super and turned off
        // afterwards, so later GL drawing does not inherit it.
        pGLState.enableBlend();
        pGLState.blendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        super.onManagedDraw(pGLState, pCamera);
        pGLState.disableBlend();
    }

    @Override public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pRestartScenesOnResume)
    {
        // GameData is enabled whenever a child scene is opened through this override.
        GameData.getInstance().setEnabled(true);
        super.setChildScene(pChildScene, pModalDraw, pModalUpdate, pRestartScenesOnResume);
    }

    @Override public void clearChildScene()
    {
        // It is disabled before the child is removed, and the SceneStack is cleared afterwards.
        GameData.getInstance().setEnabled(false);
        super.clearChildScene();
        SceneStack.clearStack();
    }

    /**
     * Walks from the last index down, so the lower indices still to be visited stay valid if
     * removeEntity shrinks this array during the loop.
     */
    private <T extends GameObject> void updateEntities(Array<T> entities, final float delta, final float entitySpeedX)
    {
        if (entities.size <= 0) return;

        float realX;
        T e;

        for (int i = entities.size - 1; i >= 0; i--) {
            e = entities.get(i);
            // realX is the entity's x after this frame's leftward scroll.
            realX = e.getX() - entitySpeedX;

            // An entity that has scrolled off the left gets its final position and one last
            // update, then goes back to its provider and layer through removeEntity, skipping the
            // edge check below.
            if (e.isOffScreenLeft(realX)) {
                e.setX(realX);
                e.onUpdate(delta);
                removeEntity(e);
                continue;
            }

            e.setX(realX);
            // Each entity is given the player's x after being moved.
            e.onScrollX(player.getX());

            // An entity with type id 44 calls shakeEffect.start() on every frame once it is at x <=
            // 640.
            if (e.getTypeId() == 44 && realX <= 640) shakeEffect.start();
            e.onUpdate(delta);

            // Entities beyond LevelGenerator.getScreenEdge() are disabled, so drawEntities skips
            // them, but they keep scrolling and updating until they cross the edge and are enabled
            // again.
            if (e.isGreater(realX, LevelGenerator.getScreenEdge())) {
                e.setEnabled(false);
            } else {
                e.setEnabled(true);
            }
        }
    }

    public void resetGame()
    {
        // Restarts looping music at volume 0.25 and then calls SoundPlayer.cancel; restartGame
        // does the same minus the cancel.
        SoundPlayer.playMusic(0, 0.25f, true);
        SoundPlayer.cancel();

        // Empties the layers and providers first, so the generator and player resets that follow
        // start from an empty world holding only the player, emitter and backdrop.
        clearEntities();

        StatsTracker.getInstance().reset();
        Tutorial.getInstance().reset();
        shakeEffect.stop();

        timeScaler.setEnabled(false);

        // The overlay is hidden and skipped by updates, so no restart fade carries over.
        overlay.setVisible(false);
        overlay.setIgnoreUpdate(true);

        touchController.reset();
        levelGenerator.reset();
        player.reset();
        hud.resetHud();

        effects.reset();

        if (extraPanel != null) extraPanel.hide();
        // Through the override, this also disables GameData and clears the SceneStack.
        clearChildScene();

        // Keeps the current pause state as the one updateInputState restores while the tutorial is
        // enabled.
        savedPaused = paused;
        resumeCountdown = 3;
    }

    public void restartGame()
    {
        SoundPlayer.playMusic(0, 0.25f, true);

        clearEntities();

        StatsTracker.getInstance().reset();
        Tutorial.getInstance().reset();
        shakeEffect.stop();

        timeScaler.setEnabled(false);

        overlay.setVisible(false);
        overlay.setIgnoreUpdate(true);

        touchController.reset();
        levelGenerator.reset();
        player.reset();
        hud.resetHud();

        effects.reset();

        if (extraPanel != null) extraPanel.hide();
        clearChildScene();

        savedPaused = paused;
        resumeCountdown = 3;

        // After the same reset steps, the overlay is shown opaque. After a 0.1 s delay it fades
        // from 1 to 0 over 0.4 s, and HideOverlayOnRestartListener is called when the 0.5 s
        // sequence ends.
        overlay.setVisible(true);
        overlay.setIgnoreUpdate(false);
        // Clearing old modifiers first stops an earlier fade from running alongside this one.
        overlay.clearEntityModifiers();
        overlay.setAlpha(1.0f);
        overlay.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.1f),
                new AlphaModifier(0.4f, 1.0f, 0.0f, new HideOverlayOnRestartListener(this))));
    }

    /**
     * Unlike setPaused, this leaves the level generator, the player's collect mode and any child
     * scene untouched.
     */
    public void setPausedKeepingState(boolean value)
    {
        this.paused = value;
        savedPaused = this.paused;
    }

    /**
     * Changes only paused, so updateInputState can later put savedPaused back.
     */
    public void setPausedFlag(boolean value)
    {
        this.paused = value;
    }

    public void retryGame()
    {
        // Sound stops and any child scene closes before the world is cleared.
        SoundPlayer.stop();
        clearChildScene();

        clearEntities();
        
        shakeEffect.stop();
        timeScaler.setEnabled(false);

        overlay.setVisible(false);
        overlay.setIgnoreUpdate(true);
        overlay.setVisible(true);
        overlay.setIgnoreUpdate(false);
        overlay.clearEntityModifiers();
        overlay.setAlpha(1.0f);
        // The same 0.5 s fade as in restartGame, ending with HideOverlayListener instead.
        overlay.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.1f),
                new AlphaModifier(0.4f, 1.0f, 0.0f, new HideOverlayListener(this))));

        // Unlike restartGame, the level generator, HUD, touch controller and stats are left alone.
        // Only entities, shake, time ramp and the tutorial are reset, and the player gets
        // onRoundStart instead of reset.
        player.onRoundStart();
        Tutorial.getInstance().reset();
    }

    private void clearEntities()
    {
        // Layer lists and provider lists are both emptied; pooled objects are not released one by
        // one through removeEntity, so no dodge or coin-streak bookkeeping runs here.
        for (int i = 0; i < entityLists.length; i++) entityLists[i].clear();
        for (int i = 0; i < entityHandlers.length; i++) entityHandlers[i].clear();

        // The player and emitter come from no provider, so they have to be put back into layers 10
        // and 9 after every clear.
        getEntityList(10).add(player);
        getEntityList(9).add(emitter);

        // Particles, rocks and combo texts on screen are all returned to their pools.
        ParticleSystemPool.getInstance().releaseAll();
        EntityPool.getInstance().releaseAll();
        ComboTextPool.getInstance().freeAll();

        // Comes last, so the backdrop scenery it obtains is not wiped by the clears above.
        spawnBackdrop();
    }

    /**
     * Deactivates the entity and returns it to its provider.
     */
    public void removeEntity(GameObject ge)
    {
        // Deactivated first, then handed back to the first provider that accepts its kind. It is
        // removed from the first layer that holds it, compared by identity. If no provider accepts
        // the kind, it stays in its layer.
        ge.setActive(false);

        Level type = ge.getKind();
        for (int i = 0; i < entityHandlers.length; i++) {
            if (!entityHandlers[i].accepts(type)) continue;
            entityHandlers[i].releaseObject(type.getId(), ge);
            for (int j = 0; j < entityLists.length; j++) if (entityLists[j].removeValue(ge, true)) break;
            break;
        }

        // Stats are only kept while the player is alive. A ground enemy that was moving when
        // removed counts as a dodge, and a coin that leaves uncollected, such as one scrolled off
        // the left, clears the coin streak for its lane.
        if (player.isNotDead()) {
            if (ge instanceof GroundEnemy) {
                if (((GroundEnemy) ge).isMoving()) StatsTracker.getInstance().recordCrocodileDodge();
            } else if (ge instanceof Coin) {
                final Coin source = (Coin) ge;

                if (!source.isCollected()) player.clearCoinStreak(source.getLane(), true);
            }
        }
    }

    public GameObject obtainEntity(Event e, int layer)
    {
        // The event's type id chooses the provider, and layer chooses which of the fourteen lists
        // receives the object.
        return obtainEntityOfType(e.getType(), e, layer);
    }

    private GameObject obtainEntityOfType(int typeId, Event e, int layer)
    {
        GameObject ge;

        for (int i = 0; i < entityHandlers.length; i++) {
            if (!entityHandlers[i].accepts(Level.fromId(typeId))) continue;
            // Only the first provider that accepts the kind supplies the object; if none accepts
            // it, the method returns null.
            ge = entityHandlers[i].getObject(typeId);
            ge.applySpawn(e);

            final float speed = player.getBaseSpeed();
            // A base speed of zero or less is replaced by 250, so a spawn before the player moves
            // still gets 250.
            ge.onScrollY(speed <= 0.0f ? 250.0f : speed);
            // Starts disabled; updateEntities enables it on its first frame once it is inside the
            // screen edge.
            ge.setEnabled(false);

            getEntityList(layer).add(ge);

            // A monkey gets a pendulum to hang from
            if (ge.getKind() == Level.ATTACK_MONKEY) {
                try {
                    ((Monkey) ge).setHangingTarget((Pendulum) obtainEntity(AnimationLookup.pendulumEvent(), layer));
                } catch (Exception ex) {
                    Logger.error("SceneGame::obtain() CastExeption");
                }
            }

            return ge;
        }

        return null;
    }

    /** Creates a text label shown at the given x position */
    public ScoreBoard createLabel(String first, String second, float x)
    {
        // Labels come from index 0 of GameEntityProvider and go into layer 9, so they are drawn
        // and pruned like other entities.
        ScoreBoard lbl = (ScoreBoard) GameEntityProvider.getInstance().obtain(0);

        getEntityList(9).add(lbl);
        lbl.setLabels(first, second);

        // Find a suitable place to put the label ...
        float y = RGame.CAMERA_HEIGHT - 20.0f + 5.0f - 3.0f;
        boolean blocked = false;

        // If something gets in our way higher up...
        Array<? extends GameObject> list = PlatformManager.getInstance().getObjects();
        for (int s = 0; s < list.size; s++) {
            GameObject ge = list.get(s);
            // A platform counts if x lies within 64 px of either of its sides and its y is at or
            // below the baseline minus the label height.
            if (x >= ge.getX() - 64.0f && x < ge.getX() + ge.getWidth() + 64.0f) {
                if (ge.getY() >= y - lbl.getHeight()) {
                    // A platform hit keeps the baseline at CAMERA_HEIGHT − 18 and stops the
                    // search, so the water check below is skipped.
                    y = RGame.CAMERA_HEIGHT - 20.0f + 5.0f - 3.0f;
                    blocked = true;
                    break;
                }

            }
        }

        // If something gets in our way on the ground...
        if (!blocked) {
            Array<? extends GameObject> groundObjects = WaterProvider.getInstance().getObjects();
            for (int s = 0; s < groundObjects.size; s++) {
                GameObject ge = groundObjects.get(s);
                // Here x must lie strictly inside the water object's span, with no margin.
                if (x > ge.getX() && x < ge.getX() + ge.getWidth()) {
                    // Baseline becomes CAMERA_HEIGHT + 10: for example, 490 at height 480, which
                    // is 28 px lower than the normal baseline.
                    y = RGame.CAMERA_HEIGHT - 20.0f + 5.0f + 25.0f;
                    blocked = true;
                }
                if (blocked) break;
            }
        }

        // The label's top is placed one label height above the baseline: for example, a 30 px
        // label on a 462 baseline sits at y 432.
        lbl.setPosition(x, y - lbl.getHeight());

        return lbl;
    }

    /**
     * WrongCall silences the Android lint check against calling onDraw directly, which this method
     * does for each entity.
     */
    @SuppressLint("WrongCall")
    void drawEntities(GLState pGlState, Camera pCamera)
    {
        pGlState.pushModelViewGLMatrix();

        Array<GameObject> group;
        GameObject ge;

        // Layers are drawn in ascending index, and within a layer from the last entity to the
        // first. Stopped entities are dropped from their layer here, and only enabled ones are
        // drawn.
        for (int j = 0; j < entityLists.length; j++) {
            group = entityLists[j];
            for (int i = group.size - 1; i >= 0; i--) {
                ge = group.get(i);
                if (ge.isStopped()) group.removeIndex(i);
                else if (ge.isEnabled()) ge.onDraw(pGlState, pCamera);
            }
        }

        // Debug bounds are drawn after all entities, inside the same pushed matrix.
        if (BuildConfig.isDebug()) drawDebugBounds(pGlState, pCamera);

        pGlState.popModelViewGLMatrix();
    }

    public void cleanupEntities()
    {
        // Objects from every other provider that lie beyond the screen edge at their current x are
        // removed, without being scrolled first.
        for (int i = 0; i < entityHandlers.length; i++) {
            final ObjectProvider provider = entityHandlers[i];

            // Platform and ground providers are skipped.
            if (!(provider instanceof PlatformManager) && !(provider instanceof WaterProvider))
                removeOffscreenEntities(provider.getObjects());
        }
    }

    private <T extends GameObject> void removeOffscreenEntities(Array<T> entities)
    {
        T entity;
        float realX;

        for (int i = entities.size - 1; i >= 0; i--) {
            entity = entities.get(i);
            realX = entity.getX();

            if (entity.isGreater(realX, LevelGenerator.getScreenEdge())) removeEntity(entity);
        }
    }

    /**
     * Draw rectangles around all the collision bounds (for debugging purposes).
     */
    private void drawDebugBounds(GLState pGlState, Camera pCamera)
    {
        // The debug batch draws with blending off.
        batch.setBlendingEnabled(false);
        batch.beginDrawPass(pGlState);

        Border helper;
        GameObject ge;
        Array<GameObject> group;

        for (int i = 0; i < entityLists.length; i++) {
            group = entityLists[i];
            for (int j = group.size - 1; j >= 0; j--) {
                ge = group.get(j);
                // Stopped or disabled entities, and those without a Border, are skipped. Boxes are
                // green for active entities and red for inactive ones, placed at the Border's
                // realX and realY.
                if (ge.isStopped() || !ge.isEnabled()) continue;

                helper = ge.getHelper();
                if (helper == null) continue;

                if (ge.isActive()) debugRect.setColor(0.0f, 1.0f, 0.0f);
                else debugRect.setColor(1.0f, 0.0f, 0.0f);

                debugRect.setPosition(helper.realX, helper.realY);
                debugRect.setSize(helper.width, helper.height);
                debugRect.draw(batch);
            }
        }

        batch.endDrawPass(pGlState);
    }

    private void spawnBackdrop()
    {
        // The scenery goes into layer 11 with its top at CAMERA_HEIGHT − 20, just like any other
        // obtained entity.
        Scenery s = (Scenery) obtainEntity(AnimationLookup.sceneryEvent(), 11);

        s.setPosition(0.0f, (RGame.CAMERA_HEIGHT - 20.0f));
        s.setShown(true);
    }

    /*
     * Particle effect when a bird gets defeated.
     */
    public void onBirdDefeated(GameObject e)
    {
        // Takes the centre of the defeated object. Only birds produce feathers and a sound.
        final float ex = e.getX() + 0.5f * e.getWidth();
        final float ey = e.getY() + 0.5f * e.getHeight();

        if (e.getKind() == Level.ATTACK_BIRD) {
            spawnParticleBurst(ex, ey, "bluefeather", 2, 1);
            SoundPlayer.play(18);
        }
    }

   
    /**
     * Forty particles are laid on a spiral: each angle is i × 24 plus 12 to 24 degrees, so i = 3
     * lands between 84 and 96, and the whole run covers about 2.7 turns at a radius of 5 to 45 px.
     */
    private void spawnParticleBurst(float x, float y, String particleName, final int numVariants, final int texRegionLayer)
    {
        final int count = 40;
        int variant = 0;

        for (int i = 0; i < count; i++) {
            // libGDX random(int) includes its bound, so variant is 0..numVariants-1. With 2 variants
            // the textures are bluefeather0.png and bluefeather1.png. With 0 or fewer variants,
            // variant stays 0.
            if (numVariants > 0) variant = MathUtils.random(numVariants - 1);

            ParticleSprite e = ParticleSystemPool.getInstance().obtainParticle();
            e.setTexture(Assets.loadRegion(particleName + variant + ".png"));

            float dist = i * 24 + MathUtils.random(12, 24);
            float xDist = MathUtils.random(5, 45);
            float rotationDelta = MathUtils.random(0, 360);

            e.setPosition(xDist * MathUtils.sinDeg(dist) + x, xDist * MathUtils.cosDeg(dist) + y);
            e.setRotation(rotationDelta);
            e.setActive(true);
            // x velocity is 0.15 to 1.15 times gameSpeed: for example, 60 to 460 at speed 400. y
            // velocity is 150 times the cosine of the angle.
            e.setVelocity(0.50f * gameSpeed * MathUtils.sinDeg(dist) + 0.65f * gameSpeed, 150.0f * MathUtils.cosDeg(dist));

            float scale = MathUtils.random(0.4f, 0.7f);

            // All parts last scale seconds (0.4 to 0.7). The scale shrinks from 0.8–1.2 to
            // 0.2–0.4, alpha holds for 60 % and fades in the last 40 % so it ends together with
            // the scale, and the rotation turns 40 degrees. ReleaseParticleListener is attached to
            // the parallel modifier.
            e.registerEntityModifier(new ParallelEntityModifier(new ReleaseParticleListener(this,e),
                    new ScaleModifier(scale, MathUtils.random(0.8f, 1.2f), MathUtils.random(0.2f, 0.4f)),
                    new SequenceEntityModifier(new DelayModifier(scale * 0.6f), new AlphaModifier(scale * 0.4f, 1.0f, 0.0f)),
                    new RotationModifier(scale, rotationDelta, rotationDelta + 40)));
        }
    }

    /**
     * Spawns clouds of smoke.
     * Generates some particles that fade, and some textured particle systems...
     */
    public void spawnSmokeBurst(float x, float y)
    {
        final int count = 40;
        // ex and ey are the bounds of the ±5 px jitter applied to the centre sprite.
        final int ex = -5, ey = 5;

        ParticleSprite s = EntityPool.getInstance().obtainParticle(8);
        {
            s.setActive(true);
            s.setVelocity(0.0f, 0.0f);
            s.setAlpha(1.0f);
            // Subtracting half the sprite size centres the puff on (x, y) before the jitter.
            s.setPosition(x - 0.5f * s.getWidth() + MathUtils.random(ex, ey), y - 0.5f * s.getHeight() + MathUtils.random(ex, ey));
            s.startScale(0.35f, MathUtils.random(0.75f, 1.0f), MathUtils.random(2.5f, 3.0f), true);
            s.startFade(MathUtils.random(0.35f, 0.4f), 1.0f, 0.0f, false);
        }

        for (int i = 0; i < count; i++) {
            // Forty particles of index 4 use the same spiral as spawnParticleBurst. Both velocity
            // parts scale with gameSpeed, with 0.65 to 0.75 times the sine on x and the cosine on
            // y.
            ParticleSprite e = EntityPool.getInstance().obtainParticle(4);

            float dist = i * 24 + MathUtils.random(12, 24);
            float rnd = MathUtils.random(5, 45);
            e.setPosition(rnd * MathUtils.sinDeg(dist) + x, rnd * MathUtils.cosDeg(dist) + y);
            e.setActive(true);
            float vx = gameSpeed * MathUtils.random(0.65f, 0.75f) * MathUtils.sinDeg(dist);
            float vy = gameSpeed * MathUtils.random(0.65f, 0.75f);
            e.setVelocity(vx, vy * MathUtils.cosDeg(dist));
            float fadeIn = MathUtils.random(0.35f, 0.55f);
            float fadeOut = MathUtils.random(1.0f, 1.4f);
            float fadeDur = MathUtils.random(0.10f, 0.20f);
            e.startScale(fadeIn, fadeOut, fadeDur, true);
        }
    }

    public void spawnDustBurst(float x, float y)
    {
        final int count = 40;

        // The centre sprite starts at alpha 0.5 and fades from 0.5, where the smoke puff uses 1.0.
        ParticleSprite s = EntityPool.getInstance().obtainParticle(7);
        {
            s.setActive(true);
            s.setVelocity(0.0f, 0.0f);
            s.setAlpha(0.5f);
            s.setPosition(x - 0.5f * s.getWidth() + MathUtils.random(-5, 5), y - 0.5f * s.getHeight() + MathUtils.random(-5, 5));
            s.startScale(0.35f, MathUtils.random(0.75f, 1.0f), MathUtils.random(2.5f, 3.0f), true);
            s.startFade(MathUtils.random(0.35f, 0.4f), 0.5f, 0.0f, false);
        }

        for (int i = 0; i < count; i++) {

            ParticleSprite e = EntityPool.getInstance().obtainParticle(0);
            // Particles of index 0 are null-checked and skipped when null, so fewer than 40 may
            // appear.
            if (e == null) continue;

            float dist = i * 24 + MathUtils.random(12, 24);
            float rnd = MathUtils.random(5, 45);
            e.setPosition(rnd * MathUtils.sinDeg(dist) + x, rnd * MathUtils.cosDeg(dist) + y);
            e.setActive(true);
            float vx = gameSpeed * MathUtils.random(0.65f, 0.75f) * MathUtils.sinDeg(dist);
            float vy = gameSpeed * MathUtils.random(0.65f, 0.75f);
            e.setVelocity(vx, vy * MathUtils.cosDeg(dist));

            float fadeIn = MathUtils.random(0.35f, 0.55f);
            float fadeOut = MathUtils.random(1.0f, 1.5f);
            float fadeDur = MathUtils.random(0.10f, 0.20f);

            e.startScale(fadeIn, fadeOut, fadeDur, true);
        }
    }

    public void spawnSplashBurst(float x, float y)
    {
        final int count = 40;
        final int ex = -5, ey = 5;
        // A random start angle turns the whole spiral, so successive splashes do not line up.
        final int offset = MathUtils.random(0, 360);

        ParticleSprite s = EntityPool.getInstance().obtainParticle(9);
        {
            s.setActive(true);
            s.setVelocity(0.0f, 0.0f);
            s.setAlpha(0.5f);
            s.setPosition(x - 0.5f * s.getWidth() + MathUtils.random(ex, ey), y - 0.5f * s.getHeight() + MathUtils.random(ex, ey));
            s.startScale(0.35f, MathUtils.random(0.75f, 1.0f), MathUtils.random(2.5f, 3.0f), true);
            s.startFade(MathUtils.random(0.35f, 0.4f), 0.5f, 0.0f, false);
        }

        for (int i = 0; i < count; i++) {

            ParticleSprite e = null;
            // MathUtils.random(2) returns 0, 1 or 2, so about one particle in three uses index 5
            // and the rest use index 0.
            int t = MathUtils.random(2);

            if (t == 0) e = EntityPool.getInstance().obtainParticle(5);
            else e = EntityPool.getInstance().obtainParticle(0);

            if (e == null) continue;

            float dist = i * 24 + offset + MathUtils.random(12, 24);

            float rnd = MathUtils.random(5, 45);
            e.setPosition(rnd * MathUtils.sinDeg(dist) + x, rnd * MathUtils.cosDeg(dist) + y);
            e.setActive(true);

            float vx = gameSpeed * MathUtils.random(0.65f, 0.75f) * MathUtils.sinDeg(dist);
            float vy = gameSpeed * MathUtils.random(0.65f, 0.75f);

            e.setVelocity(vx, vy * MathUtils.cosDeg(dist));

            float fadeIn = MathUtils.random(0.35f, 0.55f);
            float fadeOut = MathUtils.random(1.0f, 1.5f);
            float fadeDur = MathUtils.random(0.10f, 0.20f);

            e.startScale(fadeIn, fadeOut, fadeDur, true);
        }
    }

    public void spawnSparkBurst(float x, float y)
    {
        final int count = 40;
        final int ex = -5, ey = 5;
        final int offset = MathUtils.random(0, 360);

        ParticleSprite s = EntityPool.getInstance().obtainParticle(9);
        {
            s.setActive(true);
            s.setVelocity(0.0f, 0.0f);
            s.setAlpha(0.5f);
            s.setPosition(x - 0.5f * s.getWidth() + MathUtils.random(ex, ey), y - 0.5f * s.getHeight() + MathUtils.random(ex, ey));
            s.startScale(0.35f, MathUtils.random(0.75f, 1.0f), MathUtils.random(2.5f, 3.0f), true);
            s.startFade(MathUtils.random(0.35f, 0.4f), 0.5f, 0.0f, false);
        }

        for (int i = 0; i < count; i++) {

            ParticleSprite e = null;
            // Same split: about one in three uses index 6 and the rest index 5.
            int t = MathUtils.random(2);

            if (t == 0) e = EntityPool.getInstance().obtainParticle(6);
            else e = EntityPool.getInstance().obtainParticle(5);

            float dist = i * 24 + offset + MathUtils.random(12, 24);

            float rnd = MathUtils.random(5, 45);
            e.setPosition(rnd * MathUtils.sinDeg(dist) + x, rnd * MathUtils.cosDeg(dist) + y);
            e.setActive(true);

            float vx = gameSpeed * MathUtils.random(0.65f, 0.75f) * MathUtils.sinDeg(dist);
            float vy = gameSpeed * MathUtils.random(0.65f, 0.75f);

            e.setVelocity(vx, vy * MathUtils.cosDeg(dist));

            float fadeIn = MathUtils.random(0.35f, 0.55f);
            float fadeOut = MathUtils.random(1.0f, 1.5f);
            float fadeDur = MathUtils.random(0.10f, 0.20f);

            e.startScale(fadeIn, fadeOut, fadeDur, true);
        }
    }

    public void spawnJumpEffect(float x, float y, float vx, float vy)
    {
        // Defaults to facing right.
        spawnJumpEffectDirected(x, y, vx, vy, true);
    }

    public void spawnJumpEffectDirected(float x, float y, float vx, float vy, boolean facingRight)
    {
        ParticleSprite e = EntityPool.getInstance().obtainParticle(2);
        if (e == null) return;

        e.setScale(MathUtils.random(0.75f, 1.0f));
        e.setActive(false);
        e.setVelocity(vx, vy);
        // The y acceleration is negative, between −75 and −150.
        e.setAcceleration(0, -MathUtils.random(75, 150));
        e.setPosition(x, y);
        e.setAlpha(MathUtils.random(0.5f, 0.6f));

        /*
         * Rotation direction depends on the facing
         */
        final float start = 0;
        final float rnd = MathUtils.random(90, 180);
        // Facing right turns the particle the negative way: for example, rnd 120 gives 0 to −120
        // degrees.
        final float dir = facingRight == true ? -1f : 1f;

        final float height = 0.75f;
        final float scale = e.getScaleX();

        // Scale doubles and the rotation runs over 0.6 s (0.75 × 0.8), while the fade from the
        // starting alpha to 0 takes the full 0.75 s.
        e.startScale(height * 0.80f, scale, scale * 2.0f, false);
        e.startRotation(height * 0.80f, start, dir * rnd, false);
        e.startFade(height, e.getAlpha(), 0.0f, true);
    }

    public void spawnFallEffect(float x, float y, float vx, float vy)
    {
        // Defaults to facing right.
        spawnFallEffectDirected(x, y, vx, vy, true);
    }

    public void spawnFallEffectDirected(float x, float y, float vx, float vy, boolean facingRight)
    {
        ParticleSprite e = EntityPool.getInstance().obtainParticle(1);
        {
            e.setActive(false);
            // The given velocity is reversed before use, under a constant y acceleration of 600.
            e.setVelocity(-vx, -vy);
            e.setAcceleration(0, 600);
            e.setPosition(x, y);
            e.setRotation(MathUtils.random(0, 360));
            /*
             * Rotation range depends on the facing
             */
            final float delay = MathUtils.random(0.05f, 0.10f);
            // |2 vy / 600| is the time an acceleration of 600 takes to change the velocity by
            // 2|vy|: vy = 300 gives 1.0 s, plus a 0.05 to 0.10 s margin.
            final float dur = Math.abs(2 * vy / 600) + delay;

            // Facing right spins from 90 to 360 degrees; facing left mirrors this, from −90 to
            // −360.
            final float from = facingRight ? 90f : -90f;
            final float to = facingRight ? 360f : -360f;

            e.startRotation(dur, from, to, true);
        }
    }
    

    public void spawnHitEffect(GameObject source)
    {
        ParticleSprite e = EntityPool.getInstance().obtainParticle(2);

        if (e != null) {
            // A single flash from particle index 2, at 2.5× scale, placed at the source and faded
            // out over 1 s.
            float duration = 1.0f;
            float scale = 2.5f;

            e.setScale(scale);
            e.setAlpha(MathUtils.random(0.6f, 0.8f));
            e.setVelocity(0, 0);
            e.setActive(true);
            e.setPosition(source.getX(), source.getY());
            e.startFade(duration, e.getAlpha(), 0.0f, true);
        }

        final float centerX = source.getX();
        final float centerY = source.getY() + source.getHeight() * 0.5f;

        // Integer random is inclusive, so 5, 6 or 7 rocks are thrown.
        final int count = MathUtils.random(5, 7);

        for (int i = 0; i < count; i++) {
            RockSprite r = EntityPool.getInstance().spawnRock(source);

            // Every rock is pushed behind the other children, and its parent is re-sorted once per
            // rock.
            r.setZIndex(-10);
            r.getParent().sortChildren(); // reorder the layer

            float rotationDelta = MathUtils.random(0, 360);
            // A floor of 250 keeps rocks flying even when the player is slow or stopped.
            float speedX = gameSpeed < 250.0f ? 250.0f : gameSpeed;
            float distance = MathUtils.random(0.5f * speedX, 2.0f * speedX);
            float speedY = MathUtils.random(250, 450);

            // The first three rocks get fixed distance bands (far, middle, near) so each burst
            // spreads out; the others use the full 0.5× to 2.0× range.
            if (i == 0) distance = MathUtils.random(1.5f * speedX, 2.0f * speedX);
            else if (i == 1) distance = MathUtils.random(1.0f * speedX, 1.45f * speedX);
            else if (i == 2) distance = MathUtils.random(0.5f * speedX, 0.95f * speedX);

            // Distance 0.5× to 2.0× maps linearly to −20..+20 px around the centre: for example,
            // speedX 400 and distance 800 give (600 × 40 / 600) − 20 = +20.
            float newX = (distance - 0.5f * speedX) * 40.0f / (speedX * 1.5f) + -20.0f + centerX;
            // speedY 250 to 450 maps to +25..−25 px around the centre y: for example, 350 gives 0.
            float newY = 25.0f - (speedY - 250.0f) * 50.0f / 200.0f + centerY;

            r.setPosition(newX, newY);
            r.setScale(MathUtils.random(0.90f, 1.15f));
            r.startMotion(distance, -speedY, 0, 1200);

            float rotationDuration = MathUtils.random(0.8f, 1.5f);

            // The parallel modifier lasts as long as its longest child, the rotation of 360 to 720
            // extra degrees over 0.8 to 1.5 s; ReleaseRockListener is attached to it.
            r.registerEntityModifier(new ParallelEntityModifier(new ReleaseRockListener(this,r),
                    new SequenceEntityModifier(new DelayModifier(rotationDuration * 0.60f)),
                    new RotationModifier(rotationDuration, rotationDelta, rotationDelta + MathUtils.random(360, 720))));
        }
    }

    /**
     * Generate a bunch of particles, in the origin, then it splashes outwards.
     * 
     */
    public void spawnDebrisEffect(GameObject source)
    {
        final float centerX = source.getX();
        final float centerY = source.getY() + source.getHeight() * 0.5f;

        // Integer random is inclusive, so 15 to 20 particles of index 3.
        for (int i = 0, count = MathUtils.random(15, 20); i < count; i++) {
            final ParticleSprite e = EntityPool.getInstance().obtainParticle(3);

            e.setZIndex(-10);
            e.getParent().sortChildren(); // reorder the layer

            float rotationDelta = MathUtils.random(0, 360);

            float minScreenX = 0;
            float maxScreenX = gameSpeed;

            // As in spawnHitEffect, the horizontal speed range has a floor of 250.
            if (maxScreenX < 250) maxScreenX = 250.0f;

            float realSpeedX = MathUtils.random(minScreenX, maxScreenX);
            float realSpeedY = MathUtils.random(100, 250);

            // The first two particles take 70–100 % of the maximum, indexes 2 to 5 take 35–65 %,
            // indexes 6 to 11 take 0–30 %, and any later ones stay uniform.
            if (i < 2)
                realSpeedX = MathUtils.random(0.70f * maxScreenX, 1.00f * maxScreenX);
            else if (i < 6)
                realSpeedX = MathUtils.random(0.35f * maxScreenX, 0.65f * maxScreenX);
            else if (i < 12)
                realSpeedX = MathUtils.random(0.0f, 0.30f * maxScreenX);

            // Map from speed to the start offset around the origin
            float posX = (realSpeedX - minScreenX) * 40.0f / maxScreenX + 0.0f;
            // Vertical speed 100 to 250 maps to a y offset of +20 to −30: for example, 175 gives
            // −5.
            float posY = 20.0f - (realSpeedY - 100.0f) * 50.0f / 150.0f;

            e.setPosition(centerX + posX, centerY + posY);
            e.setScale(MathUtils.random(0.8f, 1.2f));

            e.setActive(true);
            e.setVelocity(realSpeedX, -realSpeedY);
            // Constant acceleration of −400 on x and 600 on y, applied to the initial velocity of
            // (speed x, −speed y).
            e.setAcceleration(-400, 600);

            float dur = MathUtils.random(1.25f, 1.75f);
            // Spins backwards by 360 to 980 degrees over 1.25 to 1.75 s.
            e.startRotation(dur, rotationDelta, rotationDelta - MathUtils.random(360, 980), true);

        }
    }
}
