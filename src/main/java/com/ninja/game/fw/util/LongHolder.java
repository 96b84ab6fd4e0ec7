/*
 * Holds one long, starting at 0, read and written only through get and set.
 */
package com.ninja.game.fw.util;

/**
 * A mutable long.
 */
public class LongHolder {

	private long value;

	public long get() {
		return value;
	}

	public void set(long value) {
		this.value = value;
	}
}
