/*
 * Base for rows that switch between an expanded look and a collapsed look, with a small coin badge
 * by the title. The constructor lets subclasses build their content through setupContent. It then
 * forces expanded to true so that collapse actually runs, which leaves every new frame collapsed.
 * Expand and collapse swap the frame texture and show or hide the button, its background and the
 * subtitle together.
 */
package konoha.ninja.storm.run.ui.rows;

import com.ninja.game.fw.util.TextureLoader;

import konoha.ninja.storm.run.hud.CoinHud;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class ExpandableFrame extends ButtonItemFrame {

	protected boolean expanded;
	private CoinHud badge;

	protected ExpandableFrame(ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVBO) {
		super(pTextureRegion, pVBO);
		badge = CoinHud.createSmallCoin();
		badge.attachTo(this);
		badge.setPosition(0, titleText.getY() + 5);
		subtitleText.setPosition(icon.getX(), icon.getY() + icon.getHeight()
				+ 1);

		// setupContent is called from this constructor, so it runs before any subclass field
		// initializers.
		setupContent();
		expanded = true;
		collapse();
	}

	protected void setBadgeValue(int value) {
		badge.setValue(value);
		// Re-centers the badge 38 pixels from the frame's right edge after each value change.
		badge.centerAt(getWidth() - 38);
	}

	protected void setBadgeVisible(boolean visible) {
		badge.setShown(visible);
	}

	public void expand() {
		if (!expanded) {
			expanded = true;
			setTexture(TextureLoader.load("frame_normall.png"));
			getButton().setEnabled(true);
			getButton().setVisible(true);
			backgroundSprite.setVisible(true);
			subtitleText.setVisible(true);
		}
	}

	public void collapse() {
		if (expanded) {
			expanded = false;
			setTexture(TextureLoader.load("frame_small.png"));
			getButton().setEnabled(false);
			getButton().setVisible(false);
			backgroundSprite.setVisible(false);
			subtitleText.setVisible(false);
		}
	}

	public void toggle() {
		if (expanded) {
			collapse();
		} else {
			expand();
		}
	}

	public abstract void setupContent();
}
