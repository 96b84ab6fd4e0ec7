/*
 * Sets up an empty shape at the origin that draws with the engine's position, colour and
 * texture-coordinates shader.
 */
package com.ninja.game.fw.sprite;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.shader.PositionColorTextureCoordinatesShaderProgram;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A shape drawing a batch of up to capacity sprites that all come from one texture.
 */
public class TextureSprite extends Shape {

	public TextureSprite(ITexture pTexture, int pCapacity, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0, PositionColorTextureCoordinatesShaderProgram.getInstance());
		// Picks the blend function from the given texture, so blending follows how that texture
		// stores its alpha.
		initBlendFunction(pTexture);
	}
}
