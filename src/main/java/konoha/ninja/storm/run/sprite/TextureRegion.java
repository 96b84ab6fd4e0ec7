/*
 * Pairs an AndEngine ITextureRegion with the VertexBufferObjectManager that sprites need, behind a
 * private constructor and the create factory. BaseSprite reads both when it is built, and reads
 * the region and sizes when it swaps. getWidth and getHeight read straight through to the wrapped
 * region.
 */
package konoha.ninja.storm.run.sprite;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A texture region of the game (TextureCache keeps one per image name) together with the buffer
 * manager the sprites showing it are built with, so a sprite can be made from the region alone.
 */
public class TextureRegion {

	/**
	 * Never reassigned, so one instance always stands for the same region.
	 */
	private final ITextureRegion region;
	private final VertexBufferObjectManager vertexBufferObjectManager;

	private TextureRegion(ITextureRegion region, VertexBufferObjectManager vertexBufferObjectManager) {
		this.region = region;
		this.vertexBufferObjectManager = vertexBufferObjectManager;
	}

	public static TextureRegion create(ITextureRegion region, VertexBufferObjectManager vertexBufferObjectManager) {
		return new TextureRegion(region, vertexBufferObjectManager);
	}

	public ITextureRegion getRegion() {
		return region;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return vertexBufferObjectManager;
	}

	public float getWidth() {
		return region.getWidth();
	}

	public float getHeight() {
		return region.getHeight();
	}
}
