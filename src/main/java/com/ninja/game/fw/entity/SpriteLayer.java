/*
 * Holds one hidden NamedSprite per animation piece, created in the animation's piece order, and
 * shows the pieces of one clip frame at a time. addPieces must run before show, because show
 * indexes sprites by the piece numbers stored in the clip's keys.
 */
package com.ninja.game.fw.entity;

import com.badlogic.gdx.utils.Array;
import com.ninja.game.fw.anim.AnimClip;
import com.ninja.game.fw.anim.AnimationData;
import com.ninja.game.fw.anim.SkeletonTexture;

import org.andengine.entity.Entity;

/**
 * An entity whose children are named sprites (the pieces of an animation), in drawing order. A
 * frame of a clip shows its pieces and hides the others.
 */
public class SpriteLayer extends Entity {

	/**
	 * Indexes here match AnimationData.frameNames, which is how the numbers in a clip's keys pick
	 * their pieces.
	 */
	protected final Array<NamedSprite> sprites = new Array<NamedSprite>();
	/** The clip and frame the pieces show. */
	private AnimClip shownClip;
	private int shownFrame;

	public Array<NamedSprite> getSprites() {
		return sprites;
	}

	/** Adds a hidden piece for each piece of the animation, its image from texture. */
	protected void addPieces(AnimationData data, SkeletonTexture texture) {
		for (int i = 0; i < data.frameNames.length; i++) {
			NamedSprite piece = texture.createSprite(data.frameNames[i], data.frameX[i], data.frameY[i]);
			piece.setVisible(false);
			sprites.add(piece);
			attachChild(piece);
		}
	}

	/** Takes every piece off. */
	protected void removePieces() {
		for (int i = 0; i < sprites.size; i++)
			detachChild(sprites.get(i));
		sprites.clear();
		shownClip = null;
	}

	/** Shows the pieces of the frame of the clip, and only those. */
	protected void show(AnimClip clip, int frame) {
		// Skips the work when the same frame of the same clip is already shown; removePieces
		// clears shownClip, so the next show always redraws.
		if (clip == shownClip && frame == shownFrame)
			return;
		shownClip = clip;
		shownFrame = frame;
		for (int i = 0; i < sprites.size; i++)
			sprites.get(i).setVisible(false);
		// Each key lists piece indexes, e.g. keys[1] = {1, 2} shows sprites 1 and 2 and leaves
		// sprite 0 hidden.
		int[] pieces = clip.keys[frame];
		for (int i = 0; i < pieces.length; i++)
			sprites.get(pieces[i]).setVisible(true);
	}
}
