/*
 * Shows a framed costume icon. create loads the frame texture, and setItem stores the TimedItem
 * and then attaches or re-textures the single icon child from the item's url.
 */
package konoha.ninja.storm.run.ui.rows;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.sprite.TexturedSprite;
import com.ninja.game.fw.util.SpriteFactory;
import com.ninja.game.fw.util.TextureLoader;

import konoha.ninja.storm.run.item.TimedItem;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * i_big_frame sprite with an optional child icon taken from a TimedItem.
 */
public class CostumeIcon extends Sprite {

	private TexturedSprite icon;
	/**
	 * Set even when the url is null, so getItem returns the last item set while the icon may still
	 * show an earlier one.
	 */
	private TimedItem item;

	private CostumeIcon(ITextureRegion texture) {
		super(0, 0, texture, RGame.vbo);
	}

	/**
	 * item must not be null, since getUrl is called on it.
	 */
	public void setItem(TimedItem item) {
		this.item = item;

		// A null url keeps the current icon.
		if (item.getUrl() != null) {
			// The child is created once; later items swap its texture instead of attaching
			// another. Only the direct TextureLoader call appends ".png".
			if (icon == null) {
				icon = SpriteFactory.createTexturedSprite(item.getUrl());
				attachChild(icon);
			} else {
				icon.setTexture(TextureLoader.load(item.getUrl() + ".png"));
			}
		}
	}

	public TimedItem getItem() {
		return this.item;
	}

	public static CostumeIcon create() {
		return new CostumeIcon(TextureLoader.load("i_big_frame.png"));
	}
}
