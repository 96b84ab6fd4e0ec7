/*
 * Base row sprite with an icon on the left and a title and subtitle beside it. The constructor
 * places the icon at x 15, fitted to the frame's height. It puts the title 8 pixels right of the
 * icon and the subtitle near the icon's bottom. bindInfo later swaps the icon texture using the
 * item's url.
 */
package konoha.ninja.storm.run.ui.rows;

import com.ninja.game.fw.sprite.TexturedSprite;
import com.ninja.game.fw.util.FontLoader;
import com.ninja.game.fw.util.SpriteFactory;
import com.ninja.game.fw.util.TextureLoader;

import konoha.ninja.storm.run.item.BaseItem;

import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ItemFrame extends TexturedSprite {

	protected Text titleText;
	protected Text subtitleText;
	protected TexturedSprite icon;

	protected ItemFrame(ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVBO) {
		super(0, 0, pTextureRegion, pVBO);

		titleText = SpriteFactory.createText("", 30,
				FontLoader.load("font40.fnt"), this, 0);
		subtitleText = SpriteFactory.createText("", 50,
				FontLoader.load("font32.fnt"), this, 5636610);

		icon = SpriteFactory.createTexturedSprite("i_big_frame", this);
		// The icon is fitted using its own width and the frame's full height.
		SpriteFactory.fitSprite(icon, icon.getWidth(), getHeight());
		icon.setX(15);

		// The title starts 8 pixels past the icon's right edge and 2 pixels below its top.
		titleText.setPosition(icon.getX() + icon.getWidth() + 8,
				icon.getY() + 2);
		// Bottom-aligns the subtitle with the icon, 3 pixels above the icon's bottom edge.
		subtitleText.setPosition(titleText.getX(),
				icon.getY() + icon.getHeight() - subtitleText.getHeight() - 3);
	}

	protected void bindInfo(BaseItem item) {
		// An item without a url keeps whatever icon texture the frame already had.
		if (item.getUrl() != null) {
			setIconTexture(item.getUrl());
		}
	}

	protected void setIconTexture(String textureName) {
		icon.setTexture(TextureLoader.load(textureName));
	}
}
