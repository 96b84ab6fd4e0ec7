/*
 * Gives every object kind a fixed int id. getId, getType and getValue are interchangeable and
 * return the same number. fromId maps an id back by scanning values(), so ids must stay unique,
 * because the first declared match wins.
 */
package konoha.ninja.storm.run.progress;

/**
 * Kind of every object in a run. The id is the key the pools and managers file objects under
 * (SparseArray keys, Event kind ids); getType and getValue return the same number.
 */
public enum Level {
	NONE(-1),
	PLAYER(0),
	WATER(1),
	PLATFORM_SOLID(2),
	PLATFORM_UNSTABLE(3),
	PLATFORM_DROPABLE(4),
	OBSTACT_SOLID(5),
	OBSTACT_SPIKE(6),
	OBSTACT_ROLLING(7),
	OBSTACT_BREAK(8),
	OBSTACT_BUSH(9),
	OBSTACT_JUMPER(10),
	OBSTACT_ROPE(11),
	ITEM_COIN(12),
	ITEM_SUPERCOIN(13),
	ITEM_MAGNET(14),
	ITEM_SHIELD(15),
	ITEM_MYSTERYBOX(16),
	ITEM_PIG(17),
	ITEM_BIRD(18),
	ATTACK_BIRD(19),
	ATTACK_MONKEY(20),
	ATTACK_GROUND(21),
	ATTACK_CROCODILE(22),
	EFX_COIN(23),
	EFX_WATER_SPLASH(24);

	private final int id;

	Level(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public int getType() {
		return id;
	}

	public int getValue() {
		return id;
	}

	/**
	 * An unknown id gives NONE.
	 */
	public static Level fromId(int id) {
		for (Level level : values()) {
			if (level.id == id) {
				return level;
			}
		}
		// Returns NONE rather than null, so callers need no null check. NONE's own id, -1, is
		// found by the loop and also maps to NONE.
		return NONE;
	}
}
