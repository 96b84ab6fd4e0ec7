/*
 * Keeps one process-wide registry of texture regions keyed by name, filled from three sources:
 * pack files parsed by loadPack and published with register, single images loaded by loadTexture,
 * and bitmaps turned into textures by registerBitmap. loadPack only builds a TexturePack, and
 * getRegion and getRegions find nothing of it until register is called with it. The shared maps
 * and the texture list are guarded by the TextureLoader class monitor, while texture loading
 * itself runs outside that lock. When two sources use the same region name, the one stored last
 * wins in the shared lookup.
 */
package com.ninja.game.fw.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Xml;

import com.badlogic.gdx.utils.Array;
import com.ninja.game.fw.activity.GSActivity;
import com.ninja.game.fw.anim.AnimationData;
import com.ninja.game.fw.core.AnimationLoader;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.util.adt.io.in.AssetInputStreamOpener;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The game's texture registry. Texture packs (gfx/pack/&lt;pack&gt;.xml, page gfx/pack/&lt;pack&gt;.png),
 * single textures (gfx/&lt;name&gt;.png) and downloaded bitmaps are looked up by region name, e.g.
 * "bush.png".
 * <p>
 * Pack file:
 * <pre>
 * &lt;texture file="p_ui.png" width="W" height="H"&gt;
 *   &lt;textureregion id="0" src="frame_small.png" x="0" y="0" width="32" height="32"/&gt;
 * &lt;/texture&gt;
 * </pre>
 * Regions keep file order, so getRegions(pack).get(i) is the region with id i.
 */
public class TextureLoader {

	/**
	 * One page of a texture pack and its regions.
	 */
	public static class TexturePack {
		private final ITexture texture;
		/**
		 * The id attribute is never read, so an index here is just the position of the element in
		 * the pack file.
		 */
		private final Array<ITextureRegion> regions = new Array<ITextureRegion>();
		/**
		 * A repeated src keeps only the last region here, while the list above keeps both.
		 */
		private final Map<String, ITextureRegion> named = new HashMap<String, ITextureRegion>();

		TexturePack(ITexture texture) {
			this.texture = texture;
		}

		public ITextureRegion getRegion(String src) {
			return named.get(src);
		}
	}

	/**
	 * A second register under the same name replaces the pack here, but the old pack's regions
	 * stay in the shared map unless overwritten.
	 */
	private static final Map<String, TexturePack> packs = new HashMap<String, TexturePack>();
	/** Every named region: pack regions, single textures and bitmaps. */
	private static final Map<String, ITextureRegion> regions = new HashMap<String, ITextureRegion>();
	/** Regions made from bitmaps (player icons) by name. */
	private static final Map<String, ITextureRegion> bitmaps = new HashMap<String, ITextureRegion>();
	/** Single textures in load order. */
	private static final Array<ITexture> textures = new Array<ITexture>();

	/**
	 * Reads the pack file dir + file: its page image (named by the file attribute, in dir) becomes
	 * the texture, each &lt;textureregion&gt; a region of it.
	 */
	public static TexturePack loadPack(Context context, String dir, String file) {
		try (InputStream in = context.getAssets().open(dir + file)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			TexturePack pack = null;
			// Pull-parses the whole document and acts only on start tags; end tags and text are
			// skipped.
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG)
					continue;
				if ("texture".equals(parser.getName())) {
					// The texture element has to come before any textureregion, because each
					// region is cut from pack.texture; its file attribute is joined to dir by
					// plain concatenation.
					pack = new TexturePack(loadImage(context, dir + parser.getAttributeValue(null, "file"),
							TextureOptions.BILINEAR));
				} else if ("textureregion".equals(parser.getName())) {
					// A missing or non-numeric coordinate makes intAttribute throw
					// NumberFormatException, which the catch below does not cover, so it
					// propagates unwrapped.
					ITextureRegion region = TextureRegionFactory.extractFromTexture(pack.texture,
							intAttribute(parser, "x"), intAttribute(parser, "y"), intAttribute(parser, "width"),
							intAttribute(parser, "height"));
					pack.regions.add(region);
					pack.named.put(parser.getAttributeValue(null, "src"), region);
				}
			}
			// Null when the file has no texture element.
			return pack;
		} catch (IOException | XmlPullParserException e) {
			// Read and parse failures become unchecked; try-with-resources has already closed the
			// stream.
			throw new RuntimeException("cannot load texture pack " + dir + file, e);
		}
	}

	/**
	 * Makes the pack's regions known by name and its region list by the pack name.
	 */
	public static synchronized void register(String name, TexturePack pack) {
		packs.put(name, pack);
		// Any earlier region with the same name, from any source, is overwritten.
		regions.putAll(pack.named);
	}

	/**
	 * Loads the single texture gfx/&lt;file&gt; as one region named file. smooth chooses bilinear
	 * filtering.
	 */
	public static ITextureRegion loadTexture(Context context, String file, boolean smooth) {
		ITexture texture;
		try {
			// The path is the asset base path plus file, but the region is stored under file
			// alone, so it is looked up as e.g. "bush.png".
			texture = loadImage(context, BitmapTextureAtlasTextureRegionFactory.getAssetBasePath() + file,
					smooth ? TextureOptions.BILINEAR : TextureOptions.DEFAULT);
		} catch (IOException e) {
			throw new RuntimeException("cannot load texture " + file, e);
		}
		ITextureRegion region = TextureRegionFactory.extractFromTexture(texture);
		// Only the bookkeeping is locked; loading the same file twice adds a second texture to the
		// list and replaces the region.
		synchronized (TextureLoader.class) {
			textures.add(texture);
			regions.put(file, region);
		}
		return region;
	}

	/**
	 * Makes a downloaded bitmap (a player icon) a region named name. An existing one is kept
	 * unless replace is set.
	 */
	public static void registerBitmap(GSActivity activity, Bitmap bitmap, String name, boolean replace) {
		synchronized (TextureLoader.class) {
			// With replace false, an existing name returns before any texture is made.
			if (!replace && bitmaps.containsKey(name))
				return;
		}
		// The texture gets the bitmap's size, is loaded through the activity's texture manager,
		// and its full area becomes the region.
		ITexture texture = new BitmapTextureAtlas(activity.getTextureManager(), bitmap.getWidth(),
				bitmap.getHeight(), TextureOptions.BILINEAR);
		texture.load();
		ITextureRegion region = TextureRegionFactory.extractFromTexture(texture);
		synchronized (TextureLoader.class) {
			// Stored in both maps, so getCached sees only bitmap regions while getRegion finds
			// them alongside pack and single-texture regions.
			bitmaps.put(name, region);
			regions.put(name, region);
		}
	}

	/**
	 * The region registered from a bitmap under name, or null.
	 */
	public static synchronized ITextureRegion getCached(String name) {
		return bitmaps.get(name);
	}

	/**
	 * The regions of a registered pack, in id order.
	 */
	public static synchronized Array<ITextureRegion> getRegions(String pack) {
		// An unregistered pack name gives null from the map and then a NullPointerException; the
		// pack's own array is returned.
		return packs.get(pack).regions;
	}

	/**
	 * The single textures, in load order.
	 */
	public static synchronized Array<ITexture> getTextures() {
		return textures;
	}

	/**
	 * The region called name, from any pack, single texture or bitmap; null if there is none.
	 * The ".png" may be left out. An animation file name ("anim/x.json") gives the region of the
	 * animation's first frame.
	 */
	public static ITextureRegion getRegion(String name) {
		// The animation's data is loaded, and the image name of its first frame is looked up
		// through this same method before the lock is taken.
		if (name.endsWith(".json")) {
			AnimationData data = AnimationLoader.load(name);
			return getRegion(AnimationData.getImageName(data.frameNames[0]));
		}
		synchronized (TextureLoader.class) {
			ITextureRegion region = regions.get(name);
			// Falls back to the name with ".png" added, so "bush" finds "bush.png"; a name that
			// already ends in ".png" gets only the exact lookup.
			if (region == null && !name.endsWith(".png"))
				region = regions.get(name + ".png");
			return region;
		}
	}

	/**
	 * This and the next four methods only look up a registered region through getRegion; nothing
	 * is loaded, and an unknown name gives null.
	 */
	public static ITextureRegion load(String name) {
		return getRegion(name);
	}

	public static ITextureRegion loadRegion(String name) {
		return getRegion(name);
	}

	public static ITextureRegion getTextureRegion(String name) {
		return getRegion(name);
	}

	public static ITextureRegion getTexture(String name) {
		return getRegion(name);
	}

	public static ITextureRegion loadTexture(String name) {
		return getRegion(name);
	}

	private static ITexture loadImage(Context context, String path, TextureOptions options) throws IOException {
		// The context has to be a GSActivity, since its texture manager is needed; reading the
		// asset through the opener is where IOException can arise.
		ITexture texture = new BitmapTexture(((GSActivity) context).getTextureManager(),
				new AssetInputStreamOpener(context.getAssets(), path), options);
		texture.load();
		return texture;
	}

	private static int intAttribute(XmlPullParser parser, String name) {
		// getAttributeValue gives null for a missing attribute, and Integer.parseInt(null) throws
		// NumberFormatException.
		return Integer.parseInt(parser.getAttributeValue(null, name));
	}
}
