/*
 * Reads an asset as UTF-8 text, either as a list of lines or as one string, with both methods
 * opening it through one shared helper. Both close the reader when done, and both turn an
 * IOException, including one for a missing asset, into an unchecked RuntimeException that names
 * the path.
 */
package com.ninja.game.fw.resource;

import android.content.Context;

import com.badlogic.gdx.utils.Array;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads text files from the assets (UTF-8).
 */
public class TextReader {

	/**
	 * Every line of the asset at path, without line ends.
	 */
	public static Array<String> readLines(Context context, String path) {
		Array<String> lines = new Array<String>();
		try (BufferedReader in = open(context, path)) {
			String line;
			// readLine strips \n, \r\n or \r, so line ends are not kept.
			while ((line = in.readLine()) != null)
				lines.add(line);
		} catch (IOException e) {
			throw new RuntimeException("cannot read " + path, e);
		}
		return lines;
	}

	/**
	 * The whole asset at path as one string.
	 */
	public static String read(Context context, String path) {
		StringBuilder text = new StringBuilder();
		try (BufferedReader in = open(context, path)) {
			char[] buffer = new char[4096];
			int n;
			while ((n = in.read(buffer)) > 0)
				text.append(buffer, 0, n);
		} catch (IOException e) {
			throw new RuntimeException("cannot read " + path, e);
		}
		return text.toString();
	}

	private static BufferedReader open(Context context, String path) throws IOException {
		return new BufferedReader(new InputStreamReader(context.getAssets().open(path), StandardCharsets.UTF_8));
	}
}
