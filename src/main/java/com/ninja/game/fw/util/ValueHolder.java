package com.ninja.game.fw.util;

/**
 * A mutable int.
 */
public class ValueHolder {

	private int value;

	public int get() {
		return value;
	}

	public void set(int value) {
		this.value = value;
	}
}
