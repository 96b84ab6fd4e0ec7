/*
 * Holds three ParallaxLayers, built by init in back-to-front order, that the run scene scrolls
 * through update, rewinds through reset and draws through begin. The far and near layers are
 * bottom-aligned with the camera and the sky is pinned to the top. Each layer scrolls by its depth
 * times the world distance, so the sky barely moves and the near layer moves at half the world's
 * speed.
 */
package konoha.ninja.storm.run.background;

import com.badlogic.gdx.utils.Array;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.TextureLoader;

import konoha.ninja.storm.run.store.GameData;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;

/**
 * The background of a run, behind everything the run spawns: the sky, a far and a near layer of
 * a background pack (bg2N_sky, bg2N_far, bg2N_near), the far and near layers scrolling slower than
 * the world (parallax). The scene draws it at the start of each entity pass.
 */
public class EffectGroup {

	/**
	 * With a world scroll of 100 px these depths move the sky 2 px, the far layer 20 px and the
	 * near layer 50 px.
	 */
	private static final float SKY_DEPTH = 0.02f;
	private static final float FAR_DEPTH = 0.2f;
	private static final float NEAR_DEPTH = 0.5f;

	private final Array<ParallaxLayer> layers = new Array<ParallaxLayer>();

	/**
	 * Builds the layers from the given background pack; null takes the pack of the background
	 * theme chosen in the game data (theme n is pack bg2n).
	 */
	public void init(String pack) {
		if (pack == null) {
			// For example, theme 3 gives the pack bg23, and the files bg23_sky.png, bg23_far.png
			// and bg23_near.png.
			pack = "bg2" + GameData.getInstance().getBackgrounds().getSelectedTheme();
		}
		// Clearing first lets init be called again to switch packs without stacking old layers
		// underneath.
		layers.clear();
		final ITextureRegion sky = TextureLoader.getRegion(pack + "_sky.png");
		final ITextureRegion far = TextureLoader.getRegion(pack + "_far.png");
		final ITextureRegion near = TextureLoader.getRegion(pack + "_near.png");
		// Adding in this order makes begin draw the sky first and the near layer last, so nearer
		// layers cover farther ones.
		layers.add(new ParallaxLayer(sky, SKY_DEPTH, 0));
		// Setting the y to camera height minus the image height puts the bottom edge of the image
		// on the bottom of the screen.
		layers.add(new ParallaxLayer(far, FAR_DEPTH, RGame.CAMERA_HEIGHT - far.getHeight()));
		layers.add(new ParallaxLayer(near, NEAR_DEPTH, RGame.CAMERA_HEIGHT - near.getHeight()));
	}

	/**
	 * Scrolls the layers by their share of the distance the world scrolled this frame.
	 */
	public void update(float distance) {
		for (int i = 0; i < layers.size; i++) {
			// Negated so that a positive world distance moves the layers left.
			layers.get(i).scroll(-distance, 1);
		}
	}

	/**
	 * Back to the start of a run.
	 */
	public void reset() {
		for (int i = 0; i < layers.size; i++) {
			layers.get(i).restart();
		}
	}

	/**
	 * Draws the background, before the entities.
	 */
	public void begin(GLState glState, Camera camera) {
		for (int i = 0; i < layers.size; i++) {
			// Each layer is drawn directly, not as an attached child, so the background is drawn
			// only when the scene calls begin.
			layers.get(i).onDraw(glState, camera);
		}
	}

	/**
	 * After the entities: nothing of the background is drawn over them.
	 */
	public void end(GLState glState, Camera camera) {
	}
}
