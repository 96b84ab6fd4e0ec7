package com.ninja.game.fw.entity;

import com.badlogic.gdx.utils.Array;

import org.andengine.entity.Entity;

/**
 * An entity whose children are named sprites (the pieces of an animation), in drawing order.
 */
public class SpriteLayer extends Entity {

	protected final Array<NamedSprite> sprites = new Array<NamedSprite>();

	public Array<NamedSprite> getSprites() {
		return sprites;
	}
}
