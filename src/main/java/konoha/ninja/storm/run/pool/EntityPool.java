/*
 * Keeps one libGDX pool per sprite kind plus a matching list of the sprites currently in use, so
 * rocks and particles are recycled rather than rebuilt during a run. A caller creates the single
 * instance with two parent entities, then gets sprites through spawnRock, obtainRock or
 * obtainParticle and hands them back through releaseRock or releaseParticle; releaseAll returns
 * every listed sprite at once. Obtaining adds a sprite to its list, and releasing frees it to its
 * pool only if it was still listed, so the lists and pools stay in step. The helper pool classes
 * build sprites on demand, and LeafPool reads leafCounter through its owner reference.
 */
package konoha.ninja.storm.run.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;

import konoha.ninja.storm.run.entity.GameObject;
import konoha.ninja.storm.run.leaderboard.StringBuilderPool;
import konoha.ninja.storm.run.leaderboard.TextureCache;
import konoha.ninja.storm.run.progress.AnimationLookup;
import konoha.ninja.storm.run.sprite.ParticleSprite;
import konoha.ninja.storm.run.sprite.RockSprite;
import konoha.ninja.storm.run.sprite.TextureRegion;

import org.andengine.entity.IEntity;

/**
 * Object pools for rocks and particle sprites.
 * Entities are reused through obtain/release cycles.
 */
public class EntityPool {

    /**
     * Set by create and returned by getInstance; it is null until create runs, and each create
     * call replaces it.
     */
    private static EntityPool instance;

    // Pools
    private Pool<RockSprite> rockPool;
    private Pool<ParticleSprite> smokePool;
    private Pool<ParticleSprite> yellowPool;
    private Pool<ParticleSprite> coinPool;
    private Pool<ParticleSprite> grassPool;
    private Pool<ParticleSprite> leafPool;
    private Pool<ParticleSprite> sparkPool;
    private Pool<ParticleSprite> dustPool;
    private Pool<ParticleSprite> flamePool;
    private Pool<ParticleSprite> shieldPool;
    private Pool<ParticleSprite> redCirclePool;

    // Active entities
    private Array<RockSprite> rocks = new Array<RockSprite>();
    /**
     * Sprites handed out and not yet released, one list per pool; releaseAll walks them, and the
     * yellow and smoke list sizes enforce the caps in obtainParticle.
     */
    private Array<ParticleSprite> smokeParticles = new Array<ParticleSprite>();
    private Array<ParticleSprite> yellowParticles = new Array<ParticleSprite>();
    private Array<ParticleSprite> coinParticles = new Array<ParticleSprite>();
    private Array<ParticleSprite> grassParticles = new Array<ParticleSprite>();
    private Array<ParticleSprite> leafParticles = new Array<ParticleSprite>();
    private Array<ParticleSprite> sparkParticles = new Array<ParticleSprite>();
    private Array<ParticleSprite> dustParticles = new Array<ParticleSprite>();
    private Array<ParticleSprite> flameParticles = new Array<ParticleSprite>();
    private Array<ParticleSprite> shieldParticles = new Array<ParticleSprite>();
    private Array<ParticleSprite> redCircleParticles = new Array<ParticleSprite>();

    /**
     * Bumped by LeafPool each time it builds a leaf, so successive new leaves take leaf0, leaf1
     * and leaf2 in turn.
     */
    int leafCounter = 0;

    int sparkCounter = 0;

    /**
     * The obstacle type whose texture prefix and variant count are held in rockTexture and
     * rockTextureCount; it starts at -1, and releaseAll sets it to -1, so the next createRock
     * looks them up again.
     */
    private int lastTypeId = -1;

    /**
     * Texture file prefix and number of variants for lastTypeId, filled by createRock from the
     * AnimationLookup or from the default rock set.
     */
    private String rockTexture;
    private int rockTextureCount;

    /**
     * Rock, smoke, grass, leaf, spark, dust and flame sprites are attached under mMap; yellow,
     * coin, shield and red circle sprites are attached under gameScene.
     */
    private EntityPool(final IEntity mMap, final IEntity gameScene) {
        rockPool = new RockPool(this, mMap);
        smokePool = new SmokePool(this, mMap);
        yellowPool = new YellowPool(this, gameScene);
        coinPool = new CoinPool(this, gameScene);
        grassPool = new GrassPool(this, mMap);
        leafPool = new LeafPool(this, mMap);
        sparkPool = new BlueParticlePool(this, mMap);
        dustPool = new RedParticlePool(this, mMap);
        flamePool = new GreyParticlePool(this, mMap);
        shieldPool = new ShieldPool(this, gameScene);
        redCirclePool = new RedCirclePool(this, gameScene);
    }

    /**
     * Create the singleton pool; new entities are attached to the given parents.
     */
    public static EntityPool create(final IEntity mMap, final IEntity gameScene) {
        // Each call builds fresh, empty pools and lists, so sprites handed out by an earlier
        // instance are not tracked by the new one.
        instance = new EntityPool(mMap, gameScene);
        return instance;
    }

    /**
     * Get the singleton instance of the entity pool.
     */
    public static EntityPool getInstance() {
        return instance;
    }

    /**
     * Spawn a rock textured for the given obstacle.
     */
    public RockSprite spawnRock(GameObject obstacle) {
        // Unlike obtainRock, this path also picks a texture and readies the sprite for display.
        return createRock(obstacle);
    }

    /**
     * Obtain a rock from the pool.
     */
    public RockSprite obtainRock() {
        // Only records the rock as active; texture, visibility and update state are left as the
        // pool returns them, which for a recycled rock is the hidden, non-updating state
        // releaseRock set.
        RockSprite rock = rockPool.obtain();
        rocks.add(rock);
        return rock;
    }

    /**
     * Release a rock back to the pool.
     */
    public void releaseRock(RockSprite rock) {
        // The rock is hidden, stopped and moved to (-500, -500) even when it turns out not to be
        // in the active list.
        rock.setIgnoreUpdate(true);
        rock.reset();
        rock.setVisible(false);
        rock.setIgnoreUpdate(true); // Keep true for pooled entities

        // Reset position off-screen before returning to pool
        rock.setPosition(-500, -500);

        // removeValue with identity false compares by equals; freeing only when the rock was
        // listed keeps a second release of the same rock from putting it into the pool twice.
        if (rocks.removeValue(rock, false)) {
            rockPool.free(rock);
        }
    }

    /**
     * Obtain a particle by type.
     */
    public ParticleSprite obtainParticle(int particleType) {
        // Stays null when the yellow or smoke cap is reached, and the method then returns null, so
        // callers must check the result.
        ParticleSprite particle = null;

        switch (particleType) {
            case 0: // Yellow
                // At most 80 yellow particles are active at once; the 81st request returns null
                // without touching the pool.
                if (yellowParticles.size < 80) {
                    particle = yellowPool.obtain();
                    yellowParticles.add(particle);
                } else {
                    return particle;
                }
                break;

            case 1: // Grass
                particle = grassPool.obtain();
                grassParticles.add(particle);
                break;

            case 2: // Smoke
                // Smoke is capped at 150 active particles in the same way; the other types have no
                // cap here.
                if (smokeParticles.size < 150) {
                    particle = smokePool.obtain();
                    smokeParticles.add(particle);
                } else {
                    return particle;
                }
                break;

            case 3: // Leaf
                particle = leafPool.obtain();
                leafParticles.add(particle);
                break;

            case 4: // Blue - spark
                particle = sparkPool.obtain();
                sparkParticles.add(particle);
                break;

            case 5: // Red - dust
                particle = dustPool.obtain();
                dustParticles.add(particle);
                break;

            case 6: // Grey - flame
                particle = flamePool.obtain();
                flameParticles.add(particle);
                break;

            case 7: // Coin - coin
                particle = coinPool.obtain();
                coinParticles.add(particle);
                break;

            case 8: // Shield - shield
                particle = shieldPool.obtain();
                shieldParticles.add(particle);
                break;

            case 9: // Red circle - redCircle
                particle = redCirclePool.obtain();
                redCircleParticles.add(particle);
                break;

            // Any unknown type number is served from the yellow pool without the 80 cap;
            // YellowPool typed the sprite 0, so releaseParticle sends it back there.
            default:
                particle = yellowPool.obtain();
                yellowParticles.add(particle);
                break;
        }

        // Reset particle state for reuse
        particle.setVisible(true);
        particle.setIgnoreUpdate(false); // New particle starts active
        particle.setAlpha(1.0f);
        particle.setScale(1.0f);
        // Modifiers left from an earlier use are cleared so an old fade or move cannot act on the
        // reused sprite.
        particle.clearEntityModifiers();

        return particle;
    }

    /**
     * Release a particle back to the pool.
     */
    public void releaseParticle(ParticleSprite particle) {
        // Hiding, stopping and parking off-screen happen before the list check, so they apply even
        // to a particle that is not listed.
        particle.setVisible(false);
        particle.setIgnoreUpdate(true); // Keep true for pooled entities to prevent wrong updates
        particle.setPosition(-500, -500);
        particle.reset();

        // getType picks the list and pool; YellowPool, GrassPool, SmokePool, LeafPool, CoinPool,
        // ShieldPool and RedCirclePool stamp 0, 1, 2, 3, 7, 8 and 9 when they build a sprite, and
        // identity removal means only this exact object leaves the list.
        switch (particle.getType()) {
            case 0:
                if (yellowParticles.removeValue(particle, true)) {
                    yellowPool.free(particle);
                }
                break;

            case 1:
                if (grassParticles.removeValue(particle, true)) {
                    grassPool.free(particle);
                }
                break;

            case 2:
                if (smokeParticles.removeValue(particle, true)) {
                    smokePool.free(particle);
                }
                break;

            case 3:
                if (leafParticles.removeValue(particle, true)) {
                    leafPool.free(particle);
                }
                break;

            case 4: // Blue - spark
                if (sparkParticles.removeValue(particle, true)) {
                    sparkPool.free(particle);
                }
                break;

            case 5: // Red - dust
                if (dustParticles.removeValue(particle, true)) {
                    dustPool.free(particle);
                }
                break;

            case 6: // Grey - flame
                if (flameParticles.removeValue(particle, true)) {
                    flamePool.free(particle);
                }
                break;

            case 7: // Coin - coin
                if (coinParticles.removeValue(particle, true)) {
                    coinPool.free(particle);
                }
                break;

            case 8: // Shield - shield
                if (shieldParticles.removeValue(particle, true)) {
                    shieldPool.free(particle);
                }
                break;

            case 9: // Red circle - redCircle
                if (redCircleParticles.removeValue(particle, true)) {
                    redCirclePool.free(particle);
                }
                break;

            default:
                if (yellowParticles.removeValue(particle, true)) {
                    yellowPool.free(particle);
                }
                break;
        }
    }

    /**
     * Release all active entities back to pools.
     */
    public void releaseAll() {
        // Release all rocks
        for (int i = rocks.size - 1; i >= 0; i--) {
            // Each loop runs from the end because every release removes the element from the list
            // being walked; going backwards keeps the remaining indices valid.
            releaseRock(rocks.get(i));
        }

        // Release all particles
        for (int i = smokeParticles.size - 1; i >= 0; i--) {
            releaseParticle(smokeParticles.get(i));
        }
        for (int i = yellowParticles.size - 1; i >= 0; i--) {
            releaseParticle(yellowParticles.get(i));
        }
        for (int i = grassParticles.size - 1; i >= 0; i--) {
            releaseParticle(grassParticles.get(i));
        }
        for (int i = leafParticles.size - 1; i >= 0; i--) {
            releaseParticle(leafParticles.get(i));
        }
        for (int i = sparkParticles.size - 1; i >= 0; i--) { // blue
            releaseParticle(sparkParticles.get(i));
        }
        for (int i = dustParticles.size - 1; i >= 0; i--) {
            releaseParticle(dustParticles.get(i));
        }
        for (int i = flameParticles.size - 1; i >= 0; i--) {
            releaseParticle(flameParticles.get(i));
        }
        for (int i = coinParticles.size - 1; i >= 0; i--) {
            releaseParticle(coinParticles.get(i));
        }
        for (int i = shieldParticles.size - 1; i >= 0; i--) {
            releaseParticle(shieldParticles.get(i));
        }
        for (int i = redCircleParticles.size - 1; i >= 0; i--) {
            releaseParticle(redCircleParticles.get(i));
        }

        // Clearing the cached type makes the next createRock look up the texture prefix and count
        // again.
        lastTypeId = -1;
    }

    private RockSprite createRock(final GameObject obstacle) {

        // A recycled rock may still hold the texture of an earlier obstacle, so a texture is
        // chosen and applied below on every call.
        final RockSprite rockSprite = rockPool.obtain();

        StringBuilder sb = StringBuilderPool.obtain();
        // The lookup is fetched on every call because its animation flag is used below even when
        // the texture data is cached.
        final AnimationLookup lookup = AnimationLookup.forType(obstacle.getTypeId());

        // Texture prefix and variant count are cached per obstacle type
        if (lastTypeId != obstacle.getTypeId()) {
            lastTypeId = obstacle.getTypeId();
            // A type without its own rock texture falls back to the prefix rock with four
            // variants.
            if (lookup.getRockTexture() != null) {
                rockTexture = lookup.getRockTexture();
                rockTextureCount = lookup.getRockTextureCount();
            } else {
                rockTexture = "rock";
                rockTextureCount = 4;
            }
        }

        sb.append(rockTexture);
        // MathUtils.random(n) returns 0 to n inclusive, so with the default prefix and count 4
        // this yields rock0.png, rock1.png, rock2.png or rock3.png; the count must be at least 1.
        sb.append(MathUtils.random(rockTextureCount - 1));
        sb.append(".png");
        final TextureRegion texture = TextureCache.getInstance().getTexture(sb.toString());
        // The builder goes back to its pool only after toString has produced the name, and must
        // not be used after this line.
        StringBuilderPool.release(sb);

        rockSprite.applyTexture(texture);
        rockSprite.setVisible(true);
        rockSprite.clearEntityModifiers();
        rockSprite.setIgnoreUpdate(false);
        // Rotation and scale centres are set after applyTexture so they use the sprite's width and
        // height at that point, putting the pivot at the rock's middle.
        rockSprite.setRotationCenter(rockSprite.getWidth() * 0.5f, rockSprite.getHeight() * 0.5f);
        rockSprite.setScaleCenter(rockSprite.getWidth() * 0.5f, rockSprite.getHeight() * 0.5f);
        rockSprite.setAnimated(true);
        // The animation flag ends up as the lookup's value for this obstacle type.
        if (obstacle != null) {
            rockSprite.setAnimated(lookup.isAnimated());
        }
        rockSprite.setCollidable(true);

        // Listing the rock lets releaseRock and releaseAll return it to the pool.
        rocks.add(rockSprite);
        return rockSprite;
    }
}
