/*
 * A ButtonItemFrame row for one LinkItem. The constructor wires the button to an
 * OfferClickListener and attaches a tiny coin badge. bind fills the title, info, background,
 * button image and badge from the offer, and a click goes through notifyCompletion to the
 * callback. bind may be called again to show another offer in the same frame.
 */
package konoha.ninja.storm.run.ui.rows;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.SpriteFactory;
import com.ninja.game.fw.util.TextureLoader;

import konoha.ninja.storm.run.hud.CoinHud;
import konoha.ninja.storm.run.item.LinkItem;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.call.Callback;

/**
 * Row bound to a LinkItem. Its button runs the offer, and the callback fires only if the offer
 * succeeds.
 */
public class OfferFrame extends ButtonItemFrame {

	private LinkItem offer;
	private Callback<Void> callback;
	/**
	 * Created once per frame and reused; bind only shows, hides, moves and sets it.
	 */
	protected CoinHud badge;

	protected OfferFrame(ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVBO) {
		super(pTextureRegion, pVBO);
		getButton().setOnClickListener(new OfferClickListener(this));
		badge = CoinHud.createTinyCoin();
		badge.attachTo(this);
	}

	public void bind(LinkItem offer, Callback<Void> callback) {
		this.offer = offer;
		titleText.setText(offer.getDisplayName());
		bindInfo(offer);
		// The background is scaled to the full frame height, then right-aligned 18 units from the
		// edge.
		SpriteFactory.fitSprite(backgroundSprite, 0, getHeight());
		backgroundSprite.setX(getWidth() - backgroundSprite.getWidth() - 18);
		subtitleText.setText(offer.getName());

		// Both strings are texture names: setButtonImage appends ".png".
		if (this.offer.isCompleted()) {
			setButtonImage(this.offer.getSubtitle());
		} else {
			setButtonImage(this.offer.getTitle());
		}

		// Type 0 never shows a coin badge. Other types show it only for a positive reward, 3 units
		// right of the subtitle.
		if (this.offer.getType() == 0) {
			badge.setShown(false);
		} else {
			if (this.offer.getCoinReward() > 0) {
				badge.setShown(true);
				// The badge's place depends on the subtitle's width, so the subtitle text must
				// already be set, as it is above.
				badge.setPosition(subtitleText.getX()
						+ subtitleText.getWidth() + 3, subtitleText.getY() + 2);
				badge.setValue(offer.getCoinReward());
			} else {
				badge.setShown(false);
			}
		}

		// Stored after the visuals are set. Until the first bind it is null, and notifyCompletion
		// then does nothing.
		this.callback = callback;
	}

	/**
	 * Does nothing before bind. The callback runs only when execute() returns true.
	 */
	void notifyCompletion() {
		// execute() runs on every click, including clicks on an offer that is already completed.
		if (offer != null && offer.execute()) {
			if (callback != null) {
				callback.onCallback(null);
			}
		}
	}

	public static OfferFrame create() {
		return new OfferFrame(
				TextureLoader.load("frame_small.png"), RGame.vbo);
	}

}
