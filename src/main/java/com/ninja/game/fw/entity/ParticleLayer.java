/*
 * An Entity used as the layer that particle sprites are attached to; its constructor takes a
 * texture, a capacity and a buffer manager.
 */
package com.ninja.game.fw.entity;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A layer for particle sprites that all come from one texture, drawn together: at most capacity
 * of them.
 */
public class ParticleLayer extends Entity {

	public ParticleLayer(ITexture texture, int capacity, VertexBufferObjectManager vbo) {
	}
}
