/*
 * Adds a buy button, centered on a background sprite, to the right side of an item frame. The
 * background is a child of the frame and the button is a child of the background, so the button's
 * coordinates are relative to the background. Subclasses can swap the button image through
 * setButtonImage, which re-centers it, and attachToScene passes the scene on to the button.
 */
package konoha.ninja.storm.run.ui.rows;

import com.ninja.game.fw.ui.ButtonSprite;
import com.ninja.game.fw.util.SpriteFactory;
import com.ninja.game.fw.util.TextureLoader;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ButtonItemFrame extends ItemFrame {

	protected Sprite backgroundSprite;
	private ButtonSprite button;

	protected ButtonItemFrame(ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVBO) {
		super(pTextureRegion, pVBO);
		backgroundSprite = SpriteFactory.createSprite("bg_button", this);

		button = SpriteFactory.createButton("b_buy", backgroundSprite, null,
				null);

		// The centering setPosition just below overwrites this Y at once.
		button.setY(40);
		// Centers the button inside its background. For example, a 200-wide background and a
		// 120-wide button give x = (200 - 120) * .5 = 40.
		button.setPosition(
				(backgroundSprite.getWidth() - button.getWidth()) * .5f,
				(backgroundSprite.getHeight() - button.getHeight()) * .5f);

		// Right-aligns the background with an 18-pixel margin from the frame's right edge.
		backgroundSprite.setX(getWidth() - backgroundSprite.getWidth() - 18);
		backgroundSprite.setY(28);
	}

	public ButtonSprite getButton() {
		return button;
	}

	public void setButtonListener(ButtonSprite.OnClickListener listener) {
		button.setOnClickListener(listener);
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// The button's enabled state follows the frame's visibility.
		button.setEnabled(visible);
	}

	public void attachToScene(Scene scene) {
		button.attachToScene(scene);
	}

	protected void setButtonImage(String url) {
		button.setTexture(TextureLoader.load(url + ".png"));

		// Re-centers the button because the new texture can change its size.
		button.setPosition(
				(backgroundSprite.getWidth() - button.getWidth()) * .5f,
				(backgroundSprite.getHeight() - button.getHeight()) * .5f);
	}
}
