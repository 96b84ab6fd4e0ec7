/*
 * Static access point to the running game: fixed camera dimensions, the engine's buffer manager,
 * and the activity, both set by GSActivity.onCreate. setContext is package-private, so only
 * classes in the activity package can set the activity.
 */
package com.ninja.game.fw.activity;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The running game as the rest of the game reaches it: the camera size every layout is made
 * for, the engine's vertex buffer manager, and the game activity.
 */
public final class RGame {

	/**
	 * 800 by 480 is a 5:3 ratio, which the engine keeps when scaling to the screen.
	 */
	public static final float CAMERA_WIDTH = 800;
	public static final float CAMERA_HEIGHT = 480;

	/** The engine's manager, passed to every sprite, text and shape; set by {@link GSActivity} */
	public static VertexBufferObjectManager vbo;

	/**
	 * Holds the activity statically and is replaced on each onCreate, including after recreate.
	 */
	private static GSActivity context;

	private RGame() {
	}

	/** @return the running game activity */
	public static GSActivity getContext() {
		return context;
	}

	static void setContext(GSActivity activity) {
		context = activity;
	}
}
