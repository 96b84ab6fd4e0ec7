package com.ninja.game.fw.platform;

/**
 * Game state the platform side reads: whether the run has ended and the results are up.
 */
public class PlatformBridge {

	/** Nothing on the platform side reads it. */
	public static void setGameOver(boolean pGameOver) {
	}
}
