/*
 * Adds time-named accessors over LongHolder; both read and write the one inherited value.
 */
package com.ninja.game.fw.util;

/**
 * A point in time (or any long the caller counts with), held as in a LongHolder.
 */
public class GameTimer extends LongHolder {

	public long getTime() {
		return get();
	}

	public void setTime(long time) {
		set(time);
	}
}
