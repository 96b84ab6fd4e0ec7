/*
 * Click handler for the item bar's score-booster button; it reads the bar's panda field and calls
 * resetItem directly, within the same package.
 */
package konoha.ninja.storm.run.hud;

import com.ninja.game.fw.ui.TouchButton;

class ScoreBoosterClickListener implements TouchButton.OnClickListener{
	final ItemBar owner;
	
	/**
	 * The panda uses the score booster before the clicked button is reset as item 1.
	 */
	ScoreBoosterClickListener(ItemBar parent) {
		this.owner = parent;
	}
	
	@Override
	public void onClick(TouchButton sender){
		owner.panda.applyScoreBooster();
		owner.resetItem(sender, 1);
	}
}
