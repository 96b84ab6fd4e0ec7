/*
 * Forwards to the loaders: animations to AnimationLoader, regions by name or by pack to
 * TextureLoader, and text to TextReader with the game's context; nothing is kept here.
 */
package com.ninja.game.fw.util;

import com.badlogic.gdx.utils.Array;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.anim.AnimationData;
import com.ninja.game.fw.core.AnimationLoader;
import com.ninja.game.fw.resource.TextReader;

import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Shortcuts to the game's loaded assets.
 */
public class Assets {

	public static AnimationData loadAnimation(String path) {
		return AnimationLoader.load(path);
	}

	public static ITextureRegion loadRegion(String name) {
		return TextureLoader.getRegion(name);
	}

	public static Array<ITextureRegion> loadRegions(String pack) {
		return TextureLoader.getRegions(pack);
	}

	public static String readText(String path) {
		return TextReader.read(RGame.getContext(), path);
	}
}
