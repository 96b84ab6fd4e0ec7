/*
 * Loads each font once, on first request, and keeps it in a static map keyed by file name, so
 * every later request gets the same instance. Loading reads the typeface from the assets, takes
 * the size from the name, builds the font on a fresh texture atlas, then loads the texture and the
 * font before caching them. Letter lookups go to the ordinary font when Paint could measure the
 * typeface. Otherwise each character gets a made-up, fixed-width letter that is kept for later
 * lookups.
 */
package com.ninja.game.fw.util;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.ninja.game.fw.activity.GSActivity;
import com.ninja.game.fw.activity.RGame;

import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.font.Letter;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The game's fonts by file name ("font50.fnt"), each loaded once. A font file is a TrueType
 * font (assets font/&lt;name&gt;); its size comes from the name: "font&lt;n&gt;.fnt" is n, any other
 * 40. Letters are measured with Paint; where Paint cannot measure (no font engine), a letter is
 * 0.6 of the size wide.
 */
public class FontLoader extends Font {

	/**
	 * The whole name must match, so "font50.fnt" gives 50, while "bigfont50.fnt" or
	 * "font50.fnt.bak" falls back to 40.
	 */
	private static final Pattern SIZED = Pattern.compile("font(\\d+)\\.fnt");
	private static final Map<String, FontLoader> fonts = new HashMap<String, FontLoader>();

	private final float size;
	private final boolean measured;
	private final Map<Character, Letter> estimated = new HashMap<Character, Letter>();

	private FontLoader(Engine engine, Typeface typeface, float size) {
		super(engine.getFontManager(), new BitmapTextureAtlas(engine.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR), typeface, size, true, Color.WHITE);
		this.size = size;
		Paint paint = new Paint();
		paint.setTypeface(typeface);
		paint.setTextSize(size);
		// A typeface the paint cannot measure gives a near-zero width. For example, at size 50 "M"
		// must measure at least 12.5 for the real glyphs to be used.
		measured = paint.measureText("M") >= size * 0.25f;
	}

	/**
	 * Synchronized so that two threads asking for the same new name cannot each build and cache a
	 * font for it.
	 */
	public static synchronized IFont load(String name) {
		FontLoader font = fonts.get(name);
		if (font == null) {
			GSActivity activity = RGame.getContext();
			Matcher sized = SIZED.matcher(name);
			font = new FontLoader(activity.getEngine(), Typeface.createFromAsset(activity.getAssets(), "font/" + name),
					sized.matches() ? Integer.parseInt(sized.group(1)) : 40);
			// Both the texture and the font are loaded before the font is cached, so any cached
			// font has already been through both loads.
			font.getTexture().load();
			font.load();
			fonts.put(name, font);
		}
		return font;
	}

	public static IFont get(String name) {
		return load(name);
	}

	public static IFont getFont(String name) {
		return load(name);
	}

	public static IFont loadFont(String name) {
		return load(name);
	}

	@Override
	public synchronized Letter getLetter(char character) {
		if (measured)
			return super.getLetter(character);
		Letter letter = estimated.get(character);
		if (letter == null) {
			// Every estimated letter advances 0.6 of the size, for example 30 at size 50. A
			// whitespace letter keeps that advance but has zero width and height, so it takes up
			// space without a glyph box.
			float advance = size * 0.6f;
			boolean whitespace = Character.isWhitespace(character);
			letter = new Letter(character, advance, whitespace ? 0 : (int) Math.ceil(advance),
					whitespace ? 0 : (int) getLineHeight(), 0, 0, 0, 0, 0, 0, 0, 0);
			estimated.put(character, letter);
		}
		return letter;
	}
}
