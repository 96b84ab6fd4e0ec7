/*
 * Wraps texture regions from TextureLoader as TextureRegion objects built with one
 * VertexBufferObjectManager, and keeps them by file name so each file is wrapped once. init
 * creates the singleton and tries to preload the bush texture.
 */
package konoha.ninja.storm.run.leaderboard;

import java.util.Hashtable;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.ninja.game.fw.util.TextureLoader;
import konoha.ninja.storm.run.sprite.TextureRegion;

public class TextureCache {

	// ////////////////////////////////////////////////////
	// singleton period
	// ////////////////////////////////////////////////////
	private static TextureCache instance;

	// ////////////////////////////////////////////////////
	// private members
	// ////////////////////////////////////////////////////
	private VertexBufferObjectManager bufferManager;
	private Hashtable<String, TextureRegion> textures;

	// ////////////////////////////////////////////////////
	// constructors & initializers
	// ////////////////////////////////////////////////////
	private TextureCache(VertexBufferObjectManager manager) {
		bufferManager = manager;
		textures = new Hashtable<String, TextureRegion>();

		// auto load bush texture
		getBushTexture();
	}

	public static void init(VertexBufferObjectManager manager) {
		instance = new TextureCache(manager);
	}

	// ////////////////////////////////////////////////////
	// public interfaces
	// ////////////////////////////////////////////////////
	public static TextureCache getInstance() {
		return instance;
	}

	public TextureRegion getTexture(String fileName) {
		// Returns early because a Hashtable lookup with a null key throws.
		if (fileName == null) return null;
		TextureRegion result = textures.get(fileName);
		// Misses are not cached, so a file that TextureLoader does not know is looked up again on
		// every call.
		if (result == null) {
			ITextureRegion region = TextureLoader.getRegion(fileName);
			if (region != null) {
				result = TextureRegion.create(region, bufferManager);
				textures.put(fileName, result);
			}
		}
		return result;
	}

	public TextureRegion getBushTexture() {
		return getTexture("bush.png");
	}
}
