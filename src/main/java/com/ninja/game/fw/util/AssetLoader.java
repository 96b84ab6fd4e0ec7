/*
 * Passes the path and the game's context to TextReader and returns what it reads.
 */
package com.ninja.game.fw.util;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.resource.TextReader;

/**
 * Reads a text asset (e.g. an animation file "anim/x.json") of the running game.
 */
public class AssetLoader {

	public static String read(String path) {
		return TextReader.read(RGame.getContext(), path);
	}
}
