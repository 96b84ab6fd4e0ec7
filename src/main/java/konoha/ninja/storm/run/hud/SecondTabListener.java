package konoha.ninja.storm.run.hud;

import com.ninja.game.fw.ui.TouchButton;

class SecondTabListener implements TouchButton.OnClickListener{
	final ItemBar owner;
	
	/**
	 * The state switches to the second tab before the clicked button is reset as item 1.
	 */
	SecondTabListener(ItemBar parent) {
		this.owner = parent;
	}
	
	@Override
	public void onClick(TouchButton sender){
		owner.state.applyScoreBooster();
		owner.resetItem(sender, 1);
	}
}
