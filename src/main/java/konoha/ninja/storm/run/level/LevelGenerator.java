/*
 * update runs once a frame. It shifts every stored screen x left by the frame's distance and grows
 * the base speed. It reports chunks whose start passes the panda, and lays a start chunk after a
 * reset or revive. It then lays chunks until levelEnd is a screen past the edge, and spawns the
 * pending objects that reached the edge. Laying only records events with screen positions; objects
 * are taken from the scene in spawn. The GameListener methods only set flags that update and spawn
 * read on later frames.
 */
package konoha.ninja.storm.run.level;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.ninja.game.fw.activity.RGame;

import konoha.ninja.storm.run.PandaRun;
import konoha.ninja.storm.run.entity.GameObject;
import konoha.ninja.storm.run.entity.Panda;
import konoha.ninja.storm.run.entity.enemy.Coin;
import konoha.ninja.storm.run.hud.GameHud;
import konoha.ninja.storm.run.hud.HudListener;
import konoha.ninja.storm.run.level.map.MapLoader;
import konoha.ninja.storm.run.listener.GameListener;
import konoha.ninja.storm.run.progress.Level;
import konoha.ninja.storm.run.progress.RunStats;
import konoha.ninja.storm.run.scene.Tutorial;
import konoha.ninja.storm.run.scene.SceneGame;
import konoha.ninja.storm.run.spawn.Event;

/**
 * Lays the level in front of the panda from the chunks of data/map.txt. The world scrolls left by
 * the distance SceneGame passes to update; whenever the end of the laid level comes within one
 * screen of the screen edge, the next chunk is chosen, and its objects are taken from the scene's
 * pools as they scroll in at the screen edge. The base speed of the panda starts at 300 px/s and
 * grows with the distance run.
 * <p>
 * A run starts with a start chunk (level 0); the tutorial run goes on with start chunks. After
 * that a chunk of level n (1 and up) may be chosen once the run has passed (n - 1) x 150 m
 * (RunStats metres), within the chunk's score range; chunks used fewer times in the run come
 * first, the last one is not repeated straight away, and a chunk that is not repeatable is used
 * once. A reversible chunk is laid mirrored half of the time. Of a chunk's layouts, layout 0 is
 * always laid and one of the others is chosen.
 * <p>
 * Coins laid edge to edge in a layout form a lane: a coin's value is its lane and its points the
 * number of coins in the lane, so the panda gets a bonus for taking a whole lane.
 */
public class LevelGenerator implements GameListener {
	private static final float START_SPEED = 300;
	private static final float MAX_SPEED = 600;
	/** Speed gained per px run: 2 px/s every 1000 px. */
	private static final float SPEED_GAIN = 0.002f;
	/** Metres (RunStats units) between two chunk levels. */
	private static final int METRES_PER_LEVEL = 150;

	private final PandaRun activity;
	private final SceneGame scene;
	private HudListener hud;

	/**
	 * Example: 300 px/s at 0 px, 500 px/s after 100,000 px run, capped at 600 from 150,000 px.
	 */
	private float baseSpeed = START_SPEED;
	/** px run since the start of the run */
	private float travelled;
	/** Screen x where the laid level ends, and the next chunk starts. */
	private float levelEnd;
	/**
	 * True from the start, so the first update lays a start chunk.
	 */
	private boolean restartPending = true;
	private boolean paused;
	private boolean dead;
	/** The crashed panda has come to rest: no more chunks until the level is laid again. */
	private boolean finished;
	private boolean feverMode;
	private float feverTime;
	private boolean warning;

	/**
	 * Times each chunk was laid this run. Cleared by reset only, not on a revive restart.
	 */
	private final ObjectIntMap<MapObject> uses = new ObjectIntMap<MapObject>();
	private MapObject lastChunk;
	/**
	 * Scratch list shared by pickStart and pickChunk; each clears it first.
	 */
	private final Array<MapObject> candidates = new Array<MapObject>();
	/** Laid chunks the panda has not reached yet, with the screen x of their start. */
	private final Array<MapObject> ahead = new Array<MapObject>();
	/**
	 * Parallel to ahead: index i of both arrays must be added and removed together.
	 */
	private final FloatArray aheadX = new FloatArray();
	/** Laid objects still right of the screen edge, with their screen x and coin lane. */
	private final Array<Event> pending = new Array<Event>();
	/**
	 * pending, pendingX and pendingLane are parallel arrays: an index refers to the same event in
	 * all three.
	 */
	private final FloatArray pendingX = new FloatArray();
	private final IntArray pendingLane = new IntArray();
	/** Number of coins in each lane laid in the run. */
	private final IntArray laneSize = new IntArray();

	public LevelGenerator(PandaRun activity, SceneGame scene) {
		this.activity = activity;
		this.scene = scene;
	}

	/**
	 * Objects right of this x are not drawn yet.
	 */
	public static float getScreenEdge() {
		return RGame.CAMERA_WIDTH;
	}

	/** The HUD is told of every chunk the panda enters. */
	public void setHud(GameHud hud) {
		this.hud = hud;
	}

	/** While paused the base speed does not grow. */
	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	/**
	 * A new run: start speed, no distance, every chunk unused; the start chunk is laid on the next
	 * update.
	 */
	public void reset() {
		baseSpeed = START_SPEED;
		travelled = 0;
		uses.clear();
		lastChunk = null;
		dead = false;
		finished = false;
		feverMode = false;
		feverTime = 0;
		warning = false;
		laneSize.clear();
		// The laid objects are not dropped here; the restart step of the next update clears them
		// and sets levelEnd to 0.
		restartPending = true;
	}

	/**
	 * @param delta
	 *            seconds of this frame
	 * @param distance
	 *            px the world scrolled left this frame
	 */
	public void update(float delta, float distance) {
		// The objects already laid have just scrolled by distance; the level end follows them.
		levelEnd -= distance;
		// Total px run, which sets the chunk level in pickChunk.
		travelled += distance;
		for (int i = 0; i < pending.size; i++) {
			pendingX.incr(i, -distance);
		}
		// Growth pauses while paused, dying or slowed after a revive, but the distance still
		// counts in travelled.
		if (!paused && !dead && !feverMode) {
			baseSpeed += distance * SPEED_GAIN;
			if (baseSpeed > MAX_SPEED) {
				baseSpeed = MAX_SPEED;
			}
		}

		// A chunk is entered when its start passes the panda.
		for (int i = ahead.size - 1; i >= 0; i--) {
			float x = aheadX.get(i) - distance;
			aheadX.set(i, x);
			if (x <= Panda.cameraOffset) {
				if (hud != null) {
					hud.setChunk(ahead.get(i));
				}
				ahead.removeIndex(i);
				aheadX.removeIndex(i);
			}
		}

		// Runs after the ahead loop, so chunks the panda reached this frame are still reported
		// before the laid level is dropped.
		if (restartPending) {
			restartPending = false;
			finished = false;
			ahead.clear();
			aheadX.clear();
			pending.clear();
			pendingX.clear();
			pendingLane.clear();
			// The start chunk is laid from screen x 0, so its objects begin at the left edge.
			levelEnd = 0;
			MapObject start = pickStart();
			if (start != null) {
				layChunk(start);
			}
		}

		// Keeps laying until the level end is two camera widths from x 0, e.g. with a width of
		// 800, until levelEnd is at least 1600.
		while (!finished && levelEnd < getScreenEdge() + RGame.CAMERA_WIDTH) {
			MapObject chunk = pickChunk();
			// A chunk of no width would never move levelEnd, so the loop stops instead of
			// spinning.
			if (chunk == null || chunk.getEndX() <= chunk.getStartX()) {
				break;
			}
			layChunk(chunk);
		}

		for (int i = 0; i < pending.size; i++) {
			if (pendingX.get(i) <= getScreenEdge()) {
				// removeIndex shifts the rest down, so i is stepped back to check the element that
				// moved into place.
				spawn(pending.removeIndex(i), pendingX.removeIndex(i), pendingLane.removeIndex(i));
				i--;
			}
		}

		if (feverMode && hud != null) {
			feverTime += delta;
			hud.setFeverTimer(feverTime);
		}
	}

	private MapObject pickStart() {
		MapLoader map = activity.getMapLoader();
		candidates.clear();
		for (int i = 0; i < map.getObjectCount(); i++) {
			if (map.getObject(i).getLevel() == 0) {
				candidates.add(map.getObject(i));
			}
		}
		if (candidates.size > 0) {
			return candidates.random();
		}
		// Falls back to the first object when no chunk has level 0, and to null when the map is
		// empty.
		return map.getObjectCount() > 0 ? map.getObject(0) : null;
	}

	private MapObject pickChunk() {
		if (Tutorial.getInstance().isActive()) {
			// The tutorial runs on start chunks, so its lessons are not cut short by a crash.
			return pickStart();
		}
		MapLoader map = activity.getMapLoader();
		int metres = RunStats.metresToPoints(travelled);
		// Example: 0–149 m gives level 1, 150–299 m level 2, 320 m level 3. Chunks of any level
		// from 1 to this one qualify.
		int level = 1 + metres / METRES_PER_LEVEL;
		int fewest = Integer.MAX_VALUE;
		candidates.clear();
		// The second pass runs only when the first found nothing; it allows the chunk laid last.
		for (int pass = 0; pass < 2 && candidates.size == 0; pass++) {
			// The first pass leaves out the chunk laid last.
			for (int i = 0; i < map.getObjectCount(); i++) {
				MapObject chunk = map.getObject(i);
				if (chunk.getLevel() < 1 || chunk.getLevel() > level) {
					continue;
				}
				// minScore is inclusive and maxScore exclusive. Example: 100 and 300 allow 100–299
				// m; a maxScore of 0 has no upper bound.
				if (metres < chunk.getMinScore() || (chunk.getMaxScore() > 0 && metres >= chunk.getMaxScore())) {
					continue;
				}
				int used = uses.get(chunk, 0);
				if ((!chunk.isRepeatable() && used > 0) || (pass == 0 && chunk == lastChunk)) {
					continue;
				}
				// Only the least-used chunks stay. A chunk used less than the best so far drops
				// the earlier candidates.
				if (used < fewest) {
					fewest = used;
					candidates.clear();
				}
				if (used == fewest) {
					candidates.add(chunk);
				}
			}
		}
		// Also reached when every fitting chunk is not repeatable and already used.
		if (candidates.size == 0) {
			// Nothing fits: a start chunk keeps the ground going.
			return pickStart();
		}
		return candidates.random();
	}

	/** Lays the chunk at the end of the level: layout 0 and one of the others. */
	private void layChunk(MapObject chunk) {
		// One mirroring choice applies to all the chunk's layouts, so they stay aligned.
		boolean mirrored = chunk.isReversible() && MathUtils.randomBoolean();
		Array<ObjectLayout> layouts = chunk.getLayouts();
		int alternatives = 0;
		for (int i = 0; i < layouts.size; i++) {
			if (layouts.get(i).getId() != 0) {
				alternatives++;
			}
		}
		// MathUtils.random(int) includes its bound, so this picks 0..alternatives-1. Example:
		// layout ids 0, 3, 5 give 2 alternatives; chosen 0 lays 3 and chosen 1 lays 5. Without
		// alternatives, -1 matches none.
		int chosen = alternatives > 0 ? MathUtils.random(alternatives - 1) : -1;
		// alternative counts only non-zero layouts, in list order, matching how chosen was drawn.
		for (int i = 0, alternative = 0; i < layouts.size; i++) {
			ObjectLayout layout = layouts.get(i);
			if (layout.getId() == 0) {
				layEvents(chunk, layout, mirrored);
			} else {
				if (alternative == chosen) {
					layEvents(chunk, layout, mirrored);
				}
				alternative++;
			}
		}
		uses.getAndIncrement(chunk, 0, 1);
		lastChunk = chunk;
		// aheadX records levelEnd before it grows; this is the same start that layEvents used for
		// pendingX. So levelEnd must only move after the events are laid.
		ahead.add(chunk);
		aheadX.add(levelEnd);
		levelEnd += chunk.getEndX() - chunk.getStartX();
	}

	private void layEvents(MapObject chunk, ObjectLayout layout, boolean mirrored) {
		Array<Event> events = layout.getEvents();
		// NaN means no open lane. Every comparison with NaN is false, so the isNaN test starts the
		// first lane.
		float laneEnd = Float.NaN;
		for (int i = 0; i < events.size; i++) {
			Event event = events.get(i);
			// An event of chance c is kept when a draw in [0,100) falls below c, e.g. chance 30 is
			// kept about 30% of the time. 100 and above are always kept.
			if (event.getChance() < 100 && MathUtils.random(100f) >= event.getChance()) {
				continue;
			}
			float left = event.getLeft();
			if (mirrored) {
				// Reflects the object within the chunk. Example: chunk 0–1000, left 100, width 50
				// gives left 850.
				left = chunk.getStartX() + chunk.getEndX() - left - event.getWidth();
			}
			int lane = -1;
			if (event.getType() == Level.ITEM_COIN.getId() || event.getType() == Level.ITEM_SUPERCOIN.getId()) {
				// The next coin of a lane starts where the last one ends (at most 40 px later).
				float gap = event.getLeft() - laneEnd;
				if (Float.isNaN(laneEnd) || gap < -1 || gap > 40) {
					laneSize.add(0);
				}
				lane = laneSize.size - 1;
				laneSize.incr(lane, 1);
				laneEnd = event.getRight();
			} else {
				// Any other object between two coins ends the lane.
				laneEnd = Float.NaN;
			}
			pending.add(event);
			// Screen x is the chunk's start on screen plus the object's offset within the chunk.
			pendingX.add(levelEnd + left - chunk.getStartX());
			pendingLane.add(lane);
		}
	}

	/** Takes the object of a laid event from the scene's pools and puts it at its place. */
	private void spawn(Event event, float x, int lane) {
		Level kind = Level.fromId(event.getType());
		// Hazards are left out while a rage runs out, so the panda gets a clear stretch.
		if (warning && isHazard(kind)) {
			return;
		}
		// obtainEntity may give null; the event is then dropped without an object.
		GameObject object = scene.obtainEntity(event, layerOf(kind));
		if (object != null) {
			object.setX(x);
			if (lane >= 0 && object instanceof Coin) {
				((Coin) object).setLane(lane);
				((Coin) object).setThreshold(laneSize.get(lane));
			}
		}
	}

	private static boolean isHazard(Level kind) {
		// Jumpers, ropes and everything not listed are kept during a warning.
		switch (kind) {
		case OBSTACT_SOLID:
		case OBSTACT_SPIKE:
		case OBSTACT_ROLLING:
		case OBSTACT_BREAK:
		case OBSTACT_BUSH:
		case ATTACK_BIRD:
		case ATTACK_MONKEY:
		case ATTACK_GROUND:
		case ATTACK_CROCODILE:
			return true;
		default:
			return false;
		}
	}

	/**
	 * The scene's entity list an object joins; later lists are drawn over earlier ones (9 holds
	 * labels, 10 the panda, 11 the backdrop).
	 */
	private static int layerOf(Level kind) {
		// Kinds not listed, including the attacks, go to list 7.
		switch (kind) {
		case WATER:
			return 1;
		case PLATFORM_SOLID:
		case PLATFORM_DROPABLE:
		case PLATFORM_UNSTABLE:
			return 2;
		case OBSTACT_ROPE:
			return 3;
		case OBSTACT_SOLID:
		case OBSTACT_SPIKE:
		case OBSTACT_ROLLING:
		case OBSTACT_BREAK:
		case OBSTACT_BUSH:
		case OBSTACT_JUMPER:
			return 4;
		case ITEM_COIN:
		case ITEM_SUPERCOIN:
			return 5;
		case ITEM_MAGNET:
		case ITEM_SHIELD:
		case ITEM_MYSTERYBOX:
		case ITEM_PIG:
		case ITEM_BIRD:
			return 6;
		default:
			return 7;
		}
	}

	@Override
	public float getBaseSpeed() {
		return baseSpeed;
	}

	/** The speed stops growing while the panda is dying. */
	@Override
	public void onStateChanged(Panda.PandaState state) {
		// Any state other than S_DIE lets the speed grow again.
		dead = state == Panda.PandaState.S_DIE;
	}

	/** While the panda is slowed after a revive, the speed does not grow and the HUD counts it. */
	@Override
	public void setFeverMode(boolean on) {
		// Acts only on a change, since it is called every frame. The timer starts again at 0 each
		// time fever mode starts.
		if (on != feverMode) {
			feverMode = on;
			feverTime = 0;
			if (!on && hud != null) {
				hud.setFeverTimer(0);
			}
		}
	}

	/**
	 * A revive clears every object of the scene and resumes the round slowed; the level is then
	 * laid again from a start chunk.
	 */
	@Override
	public void setSlowMotion(boolean on) {
		// Only the start of slow motion matters; its end is ignored.
		if (on) {
			restartPending = true;
		}
	}

	@Override
	public void setWarning(boolean on) {
		warning = on;
	}

	@Override
	public void onFinished() {
		// Stays set until a restart lays the level again, which clears it.
		finished = true;
	}

	/** The text appears on a board that comes in from the right edge. */
	@Override
	public void showStatus(String title, String text) {
		scene.createLabel(title, text, RGame.CAMERA_WIDTH);
	}
}
