/*
 * Wraps another Quest and forwards every quest call to it, so completing, resetting or saving this
 * object acts on the wrapped quest's own state. The skip cost is read from the wrapped quest's
 * bonus at each call, and the mission name is its description.
 */
package com.ninja.game.fw.data;

import com.ninja.game.fw.quest.Quest;
import com.ninja.game.fw.quest.QuestData;

/**
 * A mission offered for skipping: it stands for the quest it wraps (completing it completes that
 * quest) and prices the skip at the quest's bonus.
 */
public class SkipData extends Quest {

	/**
	 * The forwarded methods read and change only this quest; the fields this object inherits from
	 * Quest are left untouched by them.
	 */
	private final Quest quest;

	public SkipData(Quest quest) {
		this.quest = quest;
	}

	public Quest getQuest() {
		return quest;
	}

	public int getCost() {
		return quest.getBonus();
	}

	public CharSequence getMissionName() {
		return quest.getDescription();
	}

	@Override
	public String getStatus() {
		return quest.getStatus();
	}

	@Override
	public void readProgress(QuestData data) {
		quest.readProgress(data);
	}

	@Override
	public void writeProgress(QuestData data) {
		quest.writeProgress(data);
	}

	@Override
	public void reset() {
		quest.reset();
	}

	@Override
	public String getDescription() {
		return quest.getDescription();
	}

	@Override
	public String getName() {
		return quest.getName();
	}

	@Override
	public void complete() {
		quest.complete();
	}

	@Override
	public boolean isCompleted() {
		return quest.isCompleted();
	}

	@Override
	public boolean isFinished() {
		return quest.isFinished();
	}

}
