/*
 * Click handler for the item bar's power-booster button; it reads the bar's panda field and calls
 * resetItem directly, within the same package.
 */
package konoha.ninja.storm.run.hud;

import com.ninja.game.fw.ui.TouchButton;

class PowerBoosterClickListener implements TouchButton.OnClickListener{
	final ItemBar owner;
	
	/**
	 * The panda uses the power booster before the clicked button is reset as item 2.
	 */
	PowerBoosterClickListener(ItemBar parent) {
		this.owner = parent;
	}
	
	@Override
	public void onClick(TouchButton sender){
		owner.panda.applyPowerBooster();
		owner.resetItem(sender, 2);
	}
}
