package com.ninja.game.fw.core;

/**
 * Key/value store for saved strings. Writes may be held back until {@link #flush()}.
 */
public interface Storage {

	/** @return the stored value, or {@code defValue} when the key has none */
	String getString(String key, String defValue);

	/**
	 * Stores a value.
	 *
	 * @param flush true to write it out at once, false to leave it for the next {@link #flush()}
	 */
	void putString(String key, String value, boolean flush);

	/** Writes out every value stored since the last flush. */
	void flush();
}
