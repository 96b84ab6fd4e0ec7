package com.ninja.game.fw.core;

/**
 * The game's own save data, as the game activity hands it out through
 * {@code GSActivity.getGameRef()}. The activity saves it whenever it goes to the background.
 */
public interface GameRef {

	/** Writes the data to its storage. */
	void save();
}
