/*
 * Pairs a quest with the id a chapter stores its state under; as a SkipData it forwards every
 * quest call to the wrapped quest.
 */
package com.ninja.game.fw.quest;

import com.ninja.game.fw.data.SkipData;

/**
 * A quest as a chapter holds it: the id it was added under (its key in the saved state) and the
 * quest itself. An entry can be skipped, so it is a {@link SkipData}.
 */
public class QuestEntry extends SkipData {

	private final int id;

	public QuestEntry(int id, Quest quest) {
		super(quest);
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
