/*
 * A SkeletonTexture for an AnimatedEntity, created with the given vertex buffer manager; the
 * superclass receives null as its first argument.
 */
package com.ninja.game.fw.entity;

import com.ninja.game.fw.anim.SkeletonTexture;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * What an AnimatedEntity shown in a scene builds its pieces from: their images come from every
 * registered region.
 */
public class AnimationContext extends SkeletonTexture {

	public AnimationContext(Scene scene, ITexture texture, VertexBufferObjectManager vbo) {
		super(null, vbo);
	}
}
