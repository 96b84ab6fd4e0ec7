/*
 * Relays a click on an OfferFrame's button to that frame's notifyCompletion.
 */
package konoha.ninja.storm.run.ui.rows;

import com.ninja.game.fw.ui.ButtonSprite;

class OfferClickListener implements ButtonSprite.OnClickListener {

	final OfferFrame frame;

	OfferClickListener(OfferFrame frame) {
		this.frame = frame;
	}

	/**
	 * Clicks before bind are ignored by the frame.
	 */
	public void onClick(ButtonSprite button) {
		frame.notifyCompletion();
	}

}
