/*
 * index() is the ordinal, so reordering or inserting constants shifts the slot of every later
 * animation.
 */
package konoha.ninja.storm.run.progress;

/**
 * Panda animations. index() is the slot of the animation's node in PandaRender.
 */
public enum AnimType {
	ANIM_RUN,
	ANIM_JUMP,
	ANIM_DOUBLE_JUMP,
	ANIM_ROLL,
	ANIM_ROLL_AND_RUN,
	ANIM_SWING,
	ANIM_BIRD_FLY,
	ANIM_PIG_RACE,
	ANIM_PIG_JUMP,
	ANIM_HEADSTART,
	ANIM_RAGE,
	ANIM_DIE_BUNGEE;

	public int index() {
		return ordinal();
	}
}
