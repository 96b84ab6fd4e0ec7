/*
 * Turns an animation's JSON text into arrays of piece names and offsets plus a map of clips. parse
 * reads the header, then the piece arrays, then each clip's keys and events; any JSONException
 * becomes an IllegalArgumentException. getImageName maps a piece to its image, so copies of one
 * piece share an image.
 */
package com.ninja.game.fw.anim;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A parsed animation file (format: see com.ninja.game.fw.core.AnimationLoader).
 */
public class AnimationData {

	/** The pieces, e.g. "body001" or "s6_10#1"; the image of each is getImageName(name). */
	public String[] frameNames;
	/** Where each piece sits, relative to the animation's origin. */
	public float[] frameX;
	public float[] frameY;
	public int fps;
	public float width;
	public float height;
	/** Clips by name, in file order. */
	private final Map<String, AnimClip> clips = new LinkedHashMap<String, AnimClip>();

	public static AnimationData parse(String json) {
		try {
			JSONObject root = new JSONObject(json);
			AnimationData data = new AnimationData();
			// fps, width, height, frames and clips are required: getInt, getDouble and the
			// get*Array/Object calls throw when one is missing, and the catch below rewraps that.
			data.fps = root.getInt("fps");
			data.width = (float) root.getDouble("width");
			data.height = (float) root.getDouble("height");
			JSONArray frames = root.getJSONArray("frames");
			// x and y are optional: a missing array places every piece at 0; a present array
			// shorter than frames throws in getDouble.
			JSONArray xs = root.optJSONArray("x");
			JSONArray ys = root.optJSONArray("y");
			int count = frames.length();
			data.frameNames = new String[count];
			data.frameX = new float[count];
			data.frameY = new float[count];
			for (int i = 0; i < count; i++) {
				data.frameNames[i] = frames.getString(i);
				data.frameX[i] = xs == null ? 0 : (float) xs.getDouble(i);
				data.frameY[i] = ys == null ? 0 : (float) ys.getDouble(i);
			}
			JSONObject entries = root.getJSONObject("clips");
			for (Iterator<String> names = entries.keys(); names.hasNext();) {
				String name = names.next();
				JSONObject clip = entries.getJSONObject(name);
				JSONArray keys = clip.getJSONArray("keys");
				int[][] pieces = new int[keys.length()][];
				for (int k = 0; k < pieces.length; k++) {
					// A key is either one piece index or an array of them: keys [3, [1, 2]] gives
					// {{3}, {1, 2}}.
					JSONArray key = keys.optJSONArray(k);
					if (key == null) {
						pieces[k] = new int[] { keys.getInt(k) };
					} else {
						pieces[k] = new int[key.length()];
						for (int j = 0; j < pieces[k].length; j++)
							pieces[k][j] = key.getInt(j);
					}
				}
				// Frames without an event keep 0, meaning none.
				int[] events = new int[pieces.length];
				JSONObject eventMap = clip.optJSONObject("events");
				if (eventMap != null) {
					// Event map keys are frame numbers as text: {"2": 5} sets events[2] = 5. A key
					// that is not a number throws NumberFormatException and one past the clip's
					// frames throws ArrayIndexOutOfBoundsException; neither is rewrapped by the
					// catch.
					for (Iterator<String> marks = eventMap.keys(); marks.hasNext();) {
						String frame = marks.next();
						events[Integer.parseInt(frame)] = eventMap.getInt(frame);
					}
				}
				// loop defaults to false when the clip leaves it out.
				data.clips.put(name, new AnimClip(name, pieces, clip.optBoolean("loop", false), events));
			}
			return data;
		} catch (JSONException e) {
			throw new IllegalArgumentException("bad animation file", e);
		}
	}

	public AnimClip getClip(String name) {
		// Returns null for a name the file has no clip for.
		return clips.get(name);
	}

	public boolean hasClip(String name) {
		return clips.containsKey(name);
	}

	/**
	 * The image (texture region name) of a piece: its name without a "#n" copy mark, plus ".png".
	 */
	public static String getImageName(String frameName) {
		// Cuts at the first #: "s6_10#1" gives "s6_10.png" and "body001" gives "body001.png".
		int mark = frameName.indexOf('#');
		return (mark < 0 ? frameName : frameName.substring(0, mark)) + ".png";
	}
}
