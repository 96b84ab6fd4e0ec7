package konoha.ninja.storm.run.ui.rows;

import com.ninja.game.fw.ui.ButtonSprite;

class AbilityClickListener implements ButtonSprite.OnClickListener {

	final AbilityFrame frame;

	AbilityClickListener(AbilityFrame frame) {
		this.frame = frame;
	}

	/**
	 * Clicks before bind are ignored by the frame.
	 */
	public void onClick(ButtonSprite button) {
		frame.notifyCompletion();
	}

}
