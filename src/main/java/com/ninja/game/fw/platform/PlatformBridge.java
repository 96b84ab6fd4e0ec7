package com.ninja.game.fw.platform;

/**
 * Game state the platform side reads: whether the run has ended and the results are up.
 */
public class PlatformBridge {

	private static boolean gameOver;

	public static void setGameOver(boolean pGameOver) {
		gameOver = pGameOver;
	}
}
