/*
 * An AndEngine Sprite that carries the piece name it was made for, fixed at construction, so the
 * pieces of an animation can be told apart by name.
 */
package com.ninja.game.fw.entity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite that is one named piece of an animation, e.g. "body001" or "s6_10#1".
 */
public class NamedSprite extends Sprite {

	private final String name;

	public NamedSprite(String name, float x, float y, ITextureRegion region, VertexBufferObjectManager vbo) {
		super(x, y, region, vbo);
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
