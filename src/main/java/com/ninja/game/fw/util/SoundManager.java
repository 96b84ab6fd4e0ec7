/*
 * Every method forwards to SoundPlayer, whose on/off setting is the only state touched. The
 * channel and loop-count arguments are ignored.
 */
package com.ninja.game.fw.util;

import com.ninja.game.fw.sound.SoundPlayer;

/**
 * The sound switch of the settings screen, over the one sound player {@link SoundPlayer}:
 * {@link #stop(int)} switches sound off, {@link #playLoop(int, int)} switches it back on (music
 * that was playing plays on), and {@link #playSound(int, float, boolean)} plays an effect so the
 * player hears the change. There is a single switch for all sound, so the channel argument
 * selects nothing.
 */
public final class SoundManager {

	private SoundManager() {
	}

	/** Switches sound on; music that was playing before carries on with its own looping. */
	public static void playLoop(int channel, int loop) {
		SoundPlayer.setSoundOn(true);
	}

	/** Plays the effect with the given id at the given volume. */
	public static void playSound(int id, float volume, boolean loop) {
		// The loop flag is passed through to the player, unlike playLoop's loop count.
		SoundPlayer.play(id, volume, loop);
	}

	/** Switches sound off. */
	public static void stop(int channel) {
		SoundPlayer.setSoundOn(false);
	}
}
