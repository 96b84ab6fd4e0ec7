/*
 * Stores a row of longs that a quest writes in order and reads back in the same order, with a
 * comma-separated text form. Instances are pooled, so reset empties both the numbers and the read
 * position.
 */
package com.ninja.game.fw.quest;

import com.badlogic.gdx.utils.LongArray;
import com.badlogic.gdx.utils.Pool;

/**
 * A quest's saved state: a row of numbers written in order and read back in the same order. As
 * text the numbers are separated by commas, e.g. "1,0,350".
 */
public class QuestData implements Pool.Poolable {

	private static final char SEPARATOR = ',';

	private final LongArray values = new LongArray();
	private int position;

	/** Replaces the content with the numbers in the text and reads from the first one. */
	public void parse(String text) {
		reset();
		// Null or empty text leaves the row empty, and every read then gives 0.
		if (text == null || text.length() == 0) return;
		for (String part : text.split(String.valueOf(SEPARATOR))) {
			// A part that is not a number makes Long.parseLong throw NumberFormatException; spaces
			// around parts are allowed, e.g. "1, 0, 350".
			values.add(Long.parseLong(part.trim()));
		}
	}

	/** The next number; 0 once every number has been read. */
	public int read() {
		if (position >= values.size) return 0;
		// The long is narrowed to int, which keeps only its low 32 bits.
		return (int) values.get(position++);
	}

	public void write(long value) {
		values.add(value);
	}

	@Override
	public void reset() {
		values.clear();
		position = 0;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < values.size; i++) {
			if (i > 0) text.append(SEPARATOR);
			text.append(values.get(i));
		}
		return text.toString();
	}
}
