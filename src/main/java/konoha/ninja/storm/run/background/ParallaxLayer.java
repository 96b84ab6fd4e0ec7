/*
 * Tiles one texture region horizontally as child sprites. It scrolls the whole group by wrapping
 * an offset within one tile width, so the tiles never run out however far it moves.
 */
package konoha.ninja.storm.run.background;

import com.ninja.game.fw.activity.RGame;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * One layer of the background: an image repeated side by side across the camera that scrolls by
 * a share (its depth) of the distance it is given, so far layers move slower than near ones.
 */
public class ParallaxLayer extends Entity {

	private final float depth;
	private final float tileWidth;
	private float offset;

	/**
	 * @param depth
	 *            share of the scroll distance the layer moves by: 0 stands still, 1 moves with the
	 *            world
	 */
	public ParallaxLayer(ITextureRegion region, float depth, float y) {
		this.depth = depth;
		this.tileWidth = region.getWidth();
		setY(y);
		// One tile more than fill the camera width, so the row still covers the screen when it is
		// shifted up to a tile left; for example, a camera 800 wide with 300-px tiles gives
		// ceil(2.67)+1 = 4 tiles.
		final int count = (int) Math.ceil(RGame.CAMERA_WIDTH / tileWidth) + 1;
		for (int i = 0; i < count; i++) {
			attachChild(new Sprite(i * tileWidth, 0, region, RGame.vbo));
		}
	}

	/**
	 * Moves the layer by its share of dx (px, negative to the left) times rate; the images move
	 * round so they always cover the camera.
	 */
	public void scroll(float dx, float rate) {
		offset += dx * depth * rate;
		// Together with the next loop this keeps the offset in (-tileWidth, 0]; for example, with
		// a 300-px tile, an offset of -290 moved by -20 becomes -310 and wraps to -10.
		while (offset <= -tileWidth) {
			offset += tileWidth;
		}
		while (offset > 0) {
			offset -= tileWidth;
		}
		setX(offset);
	}

	/**
	 * Back to the start position.
	 */
	public void restart() {
		offset = 0;
		setX(0);
	}
}
