/*
 * Click handler for the item bar's head-start button; it reads the bar's panda field and calls
 * resetItem directly, so it must stay in the bar's package.
 */
package konoha.ninja.storm.run.hud;

import com.ninja.game.fw.ui.TouchButton;

class HeadStartClickListener implements TouchButton.OnClickListener {
	final ItemBar owner;
	
	/**
	 * The panda starts its head start before the clicked button is reset as item 0.
	 */
	HeadStartClickListener(ItemBar parent) {
		this.owner = parent;
	}
	
	@Override
	public void onClick(TouchButton sender){
		owner.panda.useHeadstart();
		owner.resetItem(sender, 0);
	}
}
