package com.ninja.game.fw.sound;

import com.ninja.game.fw.util.Vibrator;

/**
 * Plays the game's sound effects by id, through the one sound player {@link Vibrator}.
 */
public final class GameSounds {

	private GameSounds() {
	}

	public static void play(int id) {
		Vibrator.vibrate(id);
	}
}
