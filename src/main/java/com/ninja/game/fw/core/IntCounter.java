/*
 * Holds one int that can be read and replaced; it starts at 0.
 */
package com.ninja.game.fw.core;

/**
 * A mutable int.
 */
public class IntCounter {

	private int value;

	public int get() {
		return value;
	}

	public void set(int value) {
		this.value = value;
	}
}
