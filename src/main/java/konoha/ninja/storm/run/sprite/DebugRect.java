/*
 * Draws boxes by stretching one white-pixel region. Callers set its place, size and colour, then
 * draw hands the sprite itself to a BatchedSpriteGroup.
 */
package konoha.ninja.storm.run.sprite;

import com.ninja.game.fw.activity.RGame;

import konoha.ninja.storm.run.leaderboard.BatchedSpriteGroup;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * A coloured box drawn from a one-pixel white region, stretched to the box; debug builds draw
 * every collision box with it.
 */
public class DebugRect extends Sprite {

	/**
	 * Built on the shared RGame.vbo buffer manager rather than one passed in.
	 */
	public DebugRect(ITextureRegion whitePixel) {
		super(0, 0, whitePixel, RGame.vbo);
	}

	/**
	 * Adds the box, at its current place, size and colour, to the batch being drawn.
	 */
	public void draw(BatchedSpriteGroup batch) {
		batch.addSprite(this);
	}
}
