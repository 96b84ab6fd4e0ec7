/*
 * Makes the sprite for each animation piece: the piece name is mapped to an image name, the region
 * is looked up in the pack or, without a pack, among every region TextureLoader has registered,
 * and a NamedSprite is built with the stored buffer manager.
 */
package com.ninja.game.fw.anim;

import com.ninja.game.fw.entity.NamedSprite;
import com.ninja.game.fw.util.TextureLoader;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Where an animation's pieces get their images: a texture pack (null: every registered region),
 * and the buffer manager for their sprites.
 */
public class SkeletonTexture {

	private final TextureLoader.TexturePack pack;
	private final VertexBufferObjectManager vbo;

	/**
	 * region: any region of the texture the pieces are drawn with.
	 */
	public SkeletonTexture(TextureLoader.TexturePack pack, ITextureRegion region, VertexBufferObjectManager vbo) {
		this(pack, vbo);
	}

	protected SkeletonTexture(TextureLoader.TexturePack pack, VertexBufferObjectManager vbo) {
		this.pack = pack;
		this.vbo = vbo;
	}

	/**
	 * A sprite for the piece frameName at (x, y), showing its image.
	 */
	public NamedSprite createSprite(String frameName, float x, float y) {
		String image = AnimationData.getImageName(frameName);
		// Copies share one region: "arm#2" and "arm" both look up "arm.png".
		ITextureRegion region = pack == null ? TextureLoader.getRegion(image) : pack.getRegion(image);
		// The sprite keeps the full piece name, copy mark included, so copies stay distinct by
		// name.
		return new NamedSprite(frameName, x, y, region, vbo);
	}
}
