/*
 * Static shortcut that plays a sound effect by id once, at full volume, through SoundPlayer.
 */
package com.ninja.game.fw.sound;

/**
 * Plays the game's sound effects by id, through the one sound player {@link SoundPlayer}.
 */
public final class GameSounds {

	private GameSounds() {
	}

	public static void play(int id) {
		SoundPlayer.play(id);
	}
}
