package com.ninja.game.fw.util;

/**
 * Holds a point in time (or any long the caller counts with), set and read back.
 */
public class GameTimer {

	private long time;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
