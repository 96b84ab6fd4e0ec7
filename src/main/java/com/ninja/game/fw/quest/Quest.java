/*
 * Abstract mission that holds the completion and reward-taken flags, the version, the reward and
 * the bonus, while subclasses define the progress and how it is stored. serialize and deserialize
 * put the two flags before the subclass's progress in one QuestData row, so readProgress must read
 * exactly what writeProgress wrote, in the same order. Until a subclass overrides them, the title
 * and full description fall back to the description, and the detail falls back to the status.
 */
package com.ninja.game.fw.quest;

import com.ninja.game.fw.mission.Mission;

/**
 * A mission with progress towards a target. Subclasses keep the progress and read/write it
 * through {@link QuestData}; this class keeps the completion state, the version, the reward and
 * the bonus.
 * <p>
 * The version says how the progress lives: version 0 progress belongs to one run (it is not
 * saved and reset clears it), other versions carry their progress across runs and restarts.
 */
public abstract class Quest extends Mission {

	protected boolean completed;
	/**
	 * Set by subclasses or by deserialize; it makes isFinished true even when the quest is not
	 * completed.
	 */
	protected boolean rewarded;

	private int version;
	private int reward;
	private int bonus;

	/** Progress as shown to the player, e.g. "120/500" or "done". */
	public abstract String getStatus();

	public abstract void readProgress(QuestData data);

	public abstract void writeProgress(QuestData data);

	/** Starts the progress over, as far as the quest's version allows. */
	public abstract void reset();

	@Override
	public abstract String getDescription();

	/** The description with its detail, for the places that have room for it. */
	public String getFullDescription() {
		return getDescription();
	}

	/** The current progress, as added to the full description. */
	public String getDetail() {
		return getStatus();
	}

	@Override
	public String getTitle() {
		return getDescription();
	}

	public String getName() {
		// Defaults to the runtime class's simple name, so two quests of the same class share a
		// name unless one of them overrides it.
		return getClass().getSimpleName();
	}

	public void complete() {
		completed = true;
	}

	@Override
	public boolean isCompleted() {
		return completed;
	}

	/** True once nothing more can be done for the quest: it is completed or its reward is taken. */
	public boolean isFinished() {
		return completed || rewarded;
	}

	public Quest setVersion(int version) {
		this.version = version;
		return this;
	}

	public int getVersion() {
		return version;
	}

	/** Coins paid when the quest completes (daily challenge). */
	public void setReward(int reward) {
		this.reward = reward;
	}

	public int getReward() {
		return reward;
	}

	/** The quest's worth within its chapter; it is also the coin price of skipping it. */
	public void setBonus(int bonus) {
		this.bonus = bonus;
	}

	public int getBonus() {
		return bonus;
	}

	/** The state as one line: completed, rewarded, then the subclass's progress. */
	public String serialize() {
		// The data is borrowed from the shared pool and returned once its text is taken; toString
		// must run before free, because freeing empties it. For example, completed, not rewarded,
		// with progress 350 gives "1,0,350".
		QuestData data = QuestDataPool.obtain();
		data.write(completed ? 1 : 0);
		data.write(rewarded ? 1 : 0);
		writeProgress(data);
		String text = data.toString();
		QuestDataPool.free(data);
		return text;
	}

	/** Reads what {@link #serialize()} wrote, in the same order. */
	public void deserialize(QuestData data) {
		// Any nonzero number counts as true; a row that is too short reads 0, so missing flags
		// come back false.
		completed = data.read() != 0;
		rewarded = data.read() != 0;
		readProgress(data);
	}
}
