/*
 * Adds nothing to SkeletonTexture: the constructor hands the texture pack, which may be null, the
 * texture region and the vertex buffer manager straight to it, so every behaviour comes from that
 * superclass.
 */
package com.ninja.game.fw.sprite;

import com.ninja.game.fw.anim.SkeletonTexture;
import com.ninja.game.fw.util.TextureLoader;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Where the pieces of a sprite animation get their images: a texture pack (null: every
 * registered region) and a region of the texture they are drawn with (see SkeletonTexture).
 */
public class RegionSprite extends SkeletonTexture {

	public RegionSprite(TextureLoader.TexturePack pPack, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pPack, pTextureRegion, pVertexBufferObjectManager);
	}
}
