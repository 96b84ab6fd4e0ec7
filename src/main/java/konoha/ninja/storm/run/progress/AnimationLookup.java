/*
 * Holds a static table that init fills. Each entry is built with its size and texture names, then
 * chained setters (helper, prefix, rollable) adjust its collision box and flags. add then stores
 * it in an ordered array and in an IntMap keyed by type id, and the two static events are rebuilt
 * with the table. The static getters return null, and forType throws, until init or reset has run.
 * Several accessors are aliases: the group getters return the type id, and the offset, helper and
 * bounds getters read the same box fields.
 */
package konoha.ninja.storm.run.progress;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.ninja.game.fw.activity.RGame;

import konoha.ninja.storm.run.spawn.Event;

/**
 * The table of every object a run can spawn, one entry per type id. An entry names the object
 * (the names row of data/map.txt and the enemy animation file anim/&lt;name&gt;.json), gives its
 * kind (a Level), its frame size, its collision box and the texture regions it is drawn with.
 * Sizes are in camera pixels, with Y growing downward.
 * <p>
 * The type id is also the entry's group id: the map stores it in an Event as the group and
 * forType finds the entry again from it.
 */
public class AnimationLookup {
	/** Type id of the panda (Panda looks its sizes up under it). */
	private static final int TYPE_PANDA = 4;
	/** Type id of the coconut a monkey throws. */
	private static final int TYPE_COCONUT = 33;
	/** Type id of the water strip along the bottom of the screen. */
	private static final int TYPE_WATER = 0;

	/**
	 * Entries in the order init adds them, for code that walks every type.
	 */
	private static Array<AnimationLookup> all;
	private static IntMap<AnimationLookup> byType;
	private static Event sceneryEvent;
	private static Event pendulumEvent;

	private final int typeId;
	private final String name;
	private final Level type;
	private final float width;
	private final float height;
	/**
	 * The array is kept as passed, and getTextures hands out this same array, so a caller that
	 * edits it changes the entry.
	 */
	private final String[] textures;

	private float helperX;
	private float helperY;
	private float helperWidth;
	private float helperHeight;
	private float frameWidth;
	private float frameHeight;
	private float bodyHeight;
	private String prefix;
	private boolean rollable;

	/**
	 * The collision box defaults to the whole frame.
	 */
	private AnimationLookup(int typeId, String name, Level type, float width, float height, String... textures) {
		this.typeId = typeId;
		this.name = name;
		this.type = type;
		this.width = width;
		this.height = height;
		this.textures = textures;
		// Frame and body sizes start equal to the object size; only the panda sets its own values
		// after construction.
		this.frameWidth = width;
		this.frameHeight = height;
		this.bodyHeight = height;
		helper(0, 0, width, height);
	}

	/** Collision box relative to the object's top left corner; Border.setFromRect uses it too. */
	private AnimationLookup helper(float x, float y, float w, float h) {
		helperX = x;
		helperY = y;
		helperWidth = w;
		helperHeight = h;
		// Returning the entry lets init chain helper, prefix and rollable onto a new entry; a
		// second helper call replaces the whole box.
		return this;
	}

	private AnimationLookup prefix(String texturePrefix) {
		prefix = texturePrefix;
		return this;
	}

	private AnimationLookup rollable() {
		rollable = true;
		return this;
	}

	/**
	 * Builds the table. Calling it again builds a fresh one.
	 */
	public static void init() {
		// Both collections are replaced rather than cleared, so an array taken from an earlier
		// getAll keeps the old entries.
		all = new Array<AnimationLookup>();
		byType = new IntMap<AnimationLookup>();

		// Water along the bottom of the screen: the backdrop strip and the water under gaps.
		add(new AnimationLookup(TYPE_WATER, "water", Level.WATER, 128, 32, "water_0.png", "water_1.png"));

		// Platforms are laid in 128 px tiles; the top 20 px of a tile carry the panda.
		add(new AnimationLookup(1, "ground", Level.PLATFORM_SOLID, 128, 32, "ground_0.png", "ground_1.png", "ground_2.png")
				.helper(0, 0, 128, 20));
		// With a single texture name, Painter.bindTile gives every tile of this strip the same
		// region. Ground has three names and gets distinct start, middle and end tiles. Water has
		// two and shows water_1 at both ends around water_0.
		add(new AnimationLookup(2, "platform", Level.PLATFORM_DROPABLE, 128, 32, "platform_dropable.png")
				.helper(0, 0, 128, 20));
		// A bridge is laid in 16 px planks; each falls once stepped on, so the bridge crumbles behind
		// the running panda (its box always has a standing plank under its front half).
		add(new AnimationLookup(3, "bridge", Level.PLATFORM_UNSTABLE, 16, 32, "platform_unstable.png", "platform_unstable_0.png")
				.helper(0, 0, 16, 20));

		// The panda: a 60x52 frame whose feet are at 52; the running box is 40x50.
		AnimationLookup panda = new AnimationLookup(TYPE_PANDA, "panda", Level.PLAYER, 40, 50)
				.helper(10, 2, 40, 50);
		// The box is centred in the wider frame: 10 + 40 leaves 10 px on each side of 60, and 2 +
		// 50 puts the box's bottom at 52, the frame's bottom.
		panda.frameWidth = 60;
		panda.frameHeight = 52;
		panda.bodyHeight = 50;
		add(panda);

		// Obstacles stand on a platform; their boxes sit at the bottom of the frame.
		add(new AnimationLookup(5, "stone", Level.OBSTACT_SOLID, 64, 64, "obstacle_solid.png")
				.helper(10, 24, 44, 40).rollable());
		// Each obstacle's box y plus height equals its frame height, as the log's 8 + 32 = 40 and
		// the egg's 14 + 50 = 64. A new obstacle keeps to this to have its box reach the frame's
		// bottom edge.
		add(new AnimationLookup(23, "log", Level.OBSTACT_SOLID, 96, 40, "obstacle_log.png")
				.helper(4, 8, 88, 32));
		// Only spike and mushroom set a prefix, so getPrefix gives "obstacle_spike" or "jumper"
		// for them and null for every other entry.
		add(new AnimationLookup(6, "spike", Level.OBSTACT_SPIKE, 64, 32, "obstacle_spike.png")
				.helper(6, 8, 52, 24).prefix("obstacle_spike").rollable());
		add(new AnimationLookup(7, "egg", Level.OBSTACT_BREAK, 64, 64, "obstacle_break.png")
				.helper(12, 14, 40, 50));
		add(new AnimationLookup(8, "bush", Level.OBSTACT_BUSH, 80, 60, "bush.png")
				.helper(10, 20, 60, 40));
		add(new AnimationLookup(9, "mushroom", Level.OBSTACT_JUMPER, 96, 32, "jumper.png")
				.helper(8, 0, 80, 32).prefix("jumper"));
		// The rope hangs from its top left corner; its box is one hook row.
		add(new AnimationLookup(10, "rope", Level.OBSTACT_ROPE, 10, 200, "rope.png")
				.helper(0, 0, 20, 25));
		// pendulumEvent is created with TYPE_COCONUT as well, which ties that event to this
		// entry's id.
		add(new AnimationLookup(TYPE_COCONUT, "coconut", Level.OBSTACT_ROLLING, 32, 32, "coconut.png")
				.helper(2, 2, 28, 28));
		// Both entries of Level.OBSTACT_ROLLING are in the table, coconut under 33 and boulder
		// under 44, and only the boulder is marked rollable.
		add(new AnimationLookup(44, "boulder", Level.OBSTACT_ROLLING, 64, 64, "obstacle_rolling.png")
				.helper(4, 4, 56, 56).rollable());

		// Items
		add(new AnimationLookup(11, "coin", Level.ITEM_COIN, 40, 40, "coin_1.png")
				.helper(4, 4, 32, 32));
		// Item boxes are centred across their frames: big_coin leaves 6 px on each side, as 6 + 48
		// + 6 = 60, and the coin 4 + 32 + 4 = 40.
		add(new AnimationLookup(12, "big_coin", Level.ITEM_SUPERCOIN, 60, 60, "big_coin_1.png")
				.helper(6, 6, 48, 48));
		add(new AnimationLookup(13, "magnet", Level.ITEM_MAGNET, 48, 48, "item_magnet.png")
				.helper(4, 4, 40, 40));
		add(new AnimationLookup(14, "shield", Level.ITEM_SHIELD, 48, 48, "item_shield.png")
				.helper(4, 4, 40, 40));
		add(new AnimationLookup(15, "mystery_box", Level.ITEM_MYSTERYBOX, 48, 48, "item_mystery_box.png")
				.helper(4, 4, 40, 40));
		add(new AnimationLookup(16, "pig", Level.ITEM_PIG, 80, 60, "item_pig.png")
				.helper(10, 10, 60, 50));
		add(new AnimationLookup(17, "flappy_bird", Level.ITEM_BIRD, 80, 60, "item_bird.png")
				.helper(10, 10, 60, 40));

		// Enemies; their names are the animation files they play.
		add(new AnimationLookup(18, "blue_bird", Level.ATTACK_BIRD, 70, 50)
				.helper(10, 10, 50, 30));
		// Enemies, like the panda, pass no texture names, so getTextures gives them an empty
		// array.
		add(new AnimationLookup(19, "monkey_attack", Level.ATTACK_MONKEY, 70, 80)
				.helper(10, 10, 50, 60));
		add(new AnimationLookup(20, "kong", Level.ATTACK_GROUND, 100, 100)
				.helper(15, 20, 70, 80));
		// kong and nhim share Level.ATTACK_GROUND, so only the type id and name tell them apart.
		add(new AnimationLookup(21, "nhim", Level.ATTACK_GROUND, 60, 50)
				.helper(5, 10, 50, 40));
		add(new AnimationLookup(22, "crocodile", Level.ATTACK_CROCODILE, 120, 60)
				.helper(10, 10, 100, 40));

		// The backdrop water spans the camera width at the ground line.
		sceneryEvent = Event.create(TYPE_WATER, Level.WATER.getId(), 0, -20, RGame.CAMERA_WIDTH, 12, 100, 1);
		// A coconut, parked by the monkey until it throws it.
		pendulumEvent = Event.create(TYPE_COCONUT, Level.OBSTACT_ROLLING.getId(), 0, -400, 32, -368, 100, 1);
	}

	/**
	 * Builds the table again (PandaRun calls it before preloading the animations).
	 */
	public static void reset() {
		init();
	}

	private static void add(AnimationLookup lookup) {
		all.add(lookup);
		// An id added twice stays twice in all, while byType keeps only the later entry.
		byType.put(lookup.typeId, lookup);
	}

	/** @return the entry of the type id, or null */
	public static AnimationLookup forType(int typeId) {
		// byType is null before init, so this call throws until the table is built; after that, an
		// unknown id gives null.
		return byType.get(typeId);
	}

	public static Array<AnimationLookup> getAll() {
		return all;
	}

	/** @return the event that spawns the water backdrop along the bottom of the screen */
	public static Event sceneryEvent() {
		return sceneryEvent;
	}

	/** @return the event that spawns the coconut a monkey throws */
	public static Event pendulumEvent() {
		return pendulumEvent;
	}

	public String getName() {
		return name;
	}

	public int getTypeId() {
		return typeId;
	}

	/** @return the type id, which the map stores as the event's group */
	public int getGroupId() {
		return typeId;
	}

	/** @return the type id */
	public int getGroup() {
		return typeId;
	}

	/** @return the kind of object */
	public Level getType() {
		return type;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	/** The collision box's offset in the frame. */
	public float getOffsetX() {
		return helperX;
	}

	public float getOffsetY() {
		return helperY;
	}

	public float getFrameWidth() {
		return frameWidth;
	}

	public float getFrameHeight() {
		return frameHeight;
	}

	public float getBodyHeight() {
		return bodyHeight;
	}

	/**
	 * getOffsetX, getHelperX and getBoundsX read one field, as do their Y, width and height
	 * partners, so the collision box, offset and per-tile bounds always agree.
	 */
	public float getHelperX() {
		return helperX;
	}

	public float getHelperY() {
		return helperY;
	}

	public float getHelperWidth() {
		return helperWidth;
	}

	public float getHelperHeight() {
		return helperHeight;
	}

	/** Per-tile collision box of a platform: the same as the collision box. */
	public float getBoundsX() {
		return helperX;
	}

	public float getBoundsY() {
		return helperY;
	}

	public float getBoundsWidth() {
		return helperWidth;
	}

	public float getBoundsHeight() {
		return helperHeight;
	}

	/** A platform is laid in tiles of its width. */
	public float getTileWidth() {
		// Painter spaces its tiles by this value: 128 px for ground and platform, and 16 px for
		// the bridge planks.
		return width;
	}

	/** @return texture region names, with ".png"; a spawn picks one of them */
	public String[] getTextures() {
		return textures;
	}

	/** @return the start of extra region names ("_up", "_0" are appended), or null */
	public String getPrefix() {
		return prefix;
	}

	/**
	 * @return a region name (without ".png") swapped in once the object leaves; no object has one
	 */
	public String getImageName() {
		return null;
	}

	/**
	 * @return the start of the debris region names; every object breaks into the default "rock"
	 *         pieces, so this is null
	 */
	public String getRockTexture() {
		return null;
	}

	/** @return the number of debris regions under getRockTexture; none */
	public int getRockTextureCount() {
		return 0;
	}

	/** @return whether the debris of a smashed object spins; it always does */
	public boolean isAnimated() {
		return true;
	}

	/** @return whether the object is stone, which sounds like rock when smashed */
	public boolean isRollable() {
		return rollable;
	}
}
