/*
 * Reads animation JSON files from the assets and caches the parsed AnimationData by path, so each
 * file is read and parsed at most once. init must run before load, because load builds the asset
 * path from the stored context and base path. load is synchronized, so two threads asking for the
 * same path cannot both parse it.
 */
package com.ninja.game.fw.core;

import android.content.Context;

import com.ninja.game.fw.anim.AnimationData;
import com.ninja.game.fw.resource.TextReader;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads animation files from the assets and keeps each one once loaded.
 * <p>
 * Animation file (JSON):
 * <pre>
 * {"fps": 12, "width": 96, "height": 64,
 *  "frames": ["bird_fly_0", "bird_fly_1", "s6_10#1"],
 *  "x": [0, 0, 12], "y": [0, 0, 4],
 *  "clips": {"flap": {"keys": [0, 1], "loop": true},
 *            "attack": {"keys": [[0, 2], [1, 2]], "events": {"1": 7}}}}
 * </pre>
 * "frames" are the pieces the animation is made of (AnimationData.frameNames), drawn in this
 * order; a piece's image is its name without a "#n" copy mark plus ".png", a texture region.
 * "x"/"y" (optional, default 0) place each piece. A clip's "keys" are its frames: each the
 * pieces shown in it (a bare number is one piece), played at "fps" frames per second. "loop"
 * (default false) repeats the clip; "events" maps a frame index to an event id reported when the
 * clip reaches that frame. "width"/"height" is the animation's frame size.
 */
public class AnimationLoader {

	private static Context context;
	private static String basePath;
	/**
	 * Keyed by the path exactly as passed to load, without basePath; entries are never removed.
	 */
	private static final Map<String, AnimationData> loaded = new HashMap<String, AnimationData>();

	/**
	 * Must be called before load. Paths are read under basePath (null: the assets root).
	 */
	public static void init(Context ctx, String base) {
		context = ctx;
		// A null base becomes an empty prefix, so paths then resolve from the assets root.
		basePath = base == null ? "" : base;
	}

	/**
	 * The animation at path (e.g. "anim/blue_bird.json"), read on first use.
	 */
	public static synchronized AnimationData load(String path) {
		AnimationData data = loaded.get(path);
		if (data == null) {
			// The base is joined by plain concatenation and needs its own trailing slash, e.g.
			// base "data/" and path "anim/x.json" give "data/anim/x.json".
			data = AnimationData.parse(TextReader.read(context, basePath + path));
			loaded.put(path, data);
		}
		return data;
	}
}
