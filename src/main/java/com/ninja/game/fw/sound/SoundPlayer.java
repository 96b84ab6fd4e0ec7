/*
 * Static sound manager: effects are loaded into a SoundPool when registered and played by game id,
 * while music files are only registered and are opened into a MediaPlayer the first time they
 * start. The current music id, volume and looping are kept even while sound is off, so switching
 * sound on or resuming from the background starts that music again. The on/off switch is read from
 * preferences on every play, and every asset path is sfx/ plus the registered file name, resolved
 * through RGame's context.
 */
package com.ninja.game.fw.sound;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.Logger;

import java.io.IOException;

/**
 * The game's sound player. Sound effects and music are
 * registered under the game's ids and read from the assets folder {@code sfx/}: effects are
 * played through a {@link SoundPool}, music through a {@link MediaPlayer} that is created when
 * the music is first played. Nothing is heard while sound is switched off; the switch is kept in
 * the app's preferences.
 */
public final class SoundPlayer {

	private static final String DIR = "sfx/";
	private static final String PREFS = "sound";
	private static final String PREF_SOUND_ON = "on";
	/** Streams tracked for {@link #cancel()}; the pool plays at most this many at once */
	private static final int MAX_STREAMS = 16;

	private static SoundPool pool;
	/** game id to the pool's sound id (0 when the file could not be loaded) */
	private static final SparseIntArray sounds = new SparseIntArray();
	/** game id to file name, for effects */
	private static final SparseArray<String> soundFiles = new SparseArray<String>();
	/** game id to file name, for music */
	private static final SparseArray<String> musicFiles = new SparseArray<String>();
	private static final SparseArray<MediaPlayer> players = new SparseArray<MediaPlayer>();

	/**
	 * Ring of the last MAX_STREAMS stream ids; the 17th play overwrites the first slot, and cancel
	 * can then no longer stop that stream.
	 */
	private static final int[] streams = new int[MAX_STREAMS];
	private static int nextStream;

	/** Music that plays (or would play with sound on), -1 for none */
	private static int musicId = -1;
	/**
	 * Kept between calls so that startMusic can apply them again when the music resumes.
	 */
	private static float musicVolume = 1f;
	private static boolean musicLoop;

	private SoundPlayer() {
	}

	/** Loads the effect {@code sfx/<file>} under the given id. */
	public static void loadSound(int id, String file) {
		soundFiles.put(id, file);
		// The pool is created on the first effect load; play does nothing before then.
		if (pool == null)
			pool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
		try (AssetFileDescriptor fd = context().getAssets().openFd(DIR + file)) {
			// pool.load returns at once and decodes in the background, so an effect played right
			// after loading may not sound yet.
			sounds.put(id, pool.load(fd, 1));
		} catch (IOException e) {
			// A missing file is only logged; its id maps to no pool sound, and play skips it.
			Logger.error("SoundPlayer::loadSound() ", file, " ", e.getMessage());
		}
	}

	/** Registers the music {@code sfx/<file>} under the given id; it is opened when first played. */
	public static void loadMusic(int id, String file) {
		musicFiles.put(id, file);
	}

	/** Plays the effect with the given id once, at full volume. */
	public static void play(int id) {
		play(id, 1f, false);
	}

	/** Plays the effect with the given id; a looping effect plays until {@link #cancel()}. */
	public static void play(int id, float volume, boolean loop) {
		if (!isSoundOn() || pool == null)
			return;
		int sound = sounds.get(id);
		// SparseIntArray.get gives 0 for an unknown id, the same value as a failed load.
		if (sound == 0) {
			// never registered, or the pool could not load the file
			if (soundFiles.get(id) != null)
				Logger.debug("SoundPlayer::play() not loaded: ", soundFiles.get(id));
			return;
		}
		// A loop count of -1 repeats forever and 0 plays once; priority is 1 and the rate is 1f.
		int stream = pool.play(sound, volume, volume, 1, loop ? -1 : 0, 1f);
		// A zero stream id means the pool did not play the sound, so nothing is recorded.
		if (stream != 0) {
			streams[nextStream] = stream;
			// For example, after slot 15 the index wraps back to 0.
			nextStream = (nextStream + 1) % MAX_STREAMS;
		}
	}

	/** Stops every effect still playing. */
	public static void cancel() {
		for (int i = 0; i < MAX_STREAMS; i++) {
			if (streams[i] != 0) {
				if (pool != null)
					pool.stop(streams[i]);
				streams[i] = 0;
			}
		}
	}

	/**
	 * Plays the music with the given id at the given volume. Music already playing keeps its
	 * place and only takes the new volume and looping; other music is stopped first.
	 */
	public static void playMusic(int id, float volume, boolean loop) {
		// Asking for the music already set skips stop, so it continues from its position with the
		// new volume and looping.
		if (musicId != id)
			stop();
		musicId = id;
		musicVolume = volume;
		musicLoop = loop;
		// With sound off the request is only remembered; setSoundOn(true) or onResume starts it
		// later.
		if (isSoundOn())
			startMusic();
	}

	/** Stops the music; the next {@link #playMusic} starts it from the beginning. */
	public static void stop() {
		if (musicId >= 0) {
			MediaPlayer player = players.get(musicId);
			if (player != null) {
				if (player.isPlaying())
					player.pause();
				// Rewinding means the next start of this track plays from the beginning, unlike
				// pauseMusic, which keeps the position.
				player.seekTo(0);
			}
			// musicId -1 means no music, so onResume and setSoundOn(true) then start nothing.
			musicId = -1;
		}
	}

	/** @return true when sound is switched on (the default) */
	public static boolean isSoundOn() {
		return prefs().getBoolean(PREF_SOUND_ON, true);
	}

	/**
	 * Switches all sound on or off and keeps the choice. Switching off silences the effects and
	 * pauses the music; switching on resumes the music that was playing.
	 */
	public static void setSoundOn(boolean on) {
		// commit writes the choice synchronously, before the music is started or paused.
		prefs().edit().putBoolean(PREF_SOUND_ON, on).commit();
		if (on) {
			if (musicId >= 0)
				startMusic();
		} else {
			cancel();
			pauseMusic();
		}
	}

	/** Pauses the music while the game is in the background. */
	public static void onPause() {
		pauseMusic();
	}

	/** Resumes the music paused by {@link #onPause()}. */
	public static void onResume() {
		if (musicId >= 0 && isSoundOn())
			startMusic();
	}

	private static void pauseMusic() {
		if (musicId >= 0) {
			MediaPlayer player = players.get(musicId);
			if (player != null && player.isPlaying())
				player.pause();
		}
	}

	private static void startMusic() {
		// player gives null for an id that was never registered or a file that failed to open, and
		// then nothing plays.
		MediaPlayer player = player(musicId);
		if (player == null)
			return;
		player.setVolume(musicVolume, musicVolume);
		player.setLooping(musicLoop);
		// Starting only when not already playing lets a call for running music change its volume
		// without restarting it.
		if (!player.isPlaying())
			player.start();
	}

	/** @return the music's player, opened on first use; null when it cannot be opened */
	private static MediaPlayer player(int id) {
		MediaPlayer player = players.get(id);
		String file = musicFiles.get(id);
		// An opened player is reused; an unregistered id gives null without touching the assets.
		if (player != null || file == null)
			return player;
		try (AssetFileDescriptor fd = context().getAssets().openFd(DIR + file)) {
			player = new MediaPlayer();
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			// prepare is synchronous, so the file is ready before start is called.
			player.prepare();
			players.put(id, player);
			return player;
		} catch (IOException | RuntimeException e) {
			// The media framework may refuse the file (as it does under a test host): no music then.
			Logger.error("SoundPlayer::player() ", file, " ", e.getMessage());
			// A player created before the failure is released so it holds no media resources;
			// since it was never stored, the next call tries to open the file again.
			if (player != null)
				player.release();
			return null;
		}
	}

	private static SharedPreferences prefs() {
		return context().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static Context context() {
		return RGame.getContext();
	}
}
