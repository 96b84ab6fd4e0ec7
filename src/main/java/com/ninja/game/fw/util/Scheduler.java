/*
 * Fills a libGDX pool up front, so later obtains reuse pooled objects instead of allocating them
 * while the game plays.
 */
package com.ninja.game.fw.util;

import com.badlogic.gdx.utils.Pool;

/**
 * Prepares pooled objects ahead of use, so a run does not create them while it plays.
 */
public final class Scheduler {

	private Scheduler() {
	}

	/** Tops the pool up to at least {@code count} free objects. */
	public static void schedule(Pool<?> pool, int count) {
		// For example, count 10 with 4 free fills 6; with 12 free nothing is added.
		int missing = count - pool.getFree();
		if (missing > 0)
			pool.fill(missing);
	}
}
