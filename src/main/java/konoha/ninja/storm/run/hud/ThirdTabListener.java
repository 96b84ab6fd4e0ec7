package konoha.ninja.storm.run.hud;

import com.ninja.game.fw.ui.TouchButton;

class ThirdTabListener implements TouchButton.OnClickListener{
	final ItemBar owner;
	
	/**
	 * The state switches to the third tab before the clicked button is reset as item 2.
	 */
	ThirdTabListener(ItemBar parent) {
		this.owner = parent;
	}
	
	@Override
	public void onClick(TouchButton sender){
		owner.state.applyPowerBooster();
		owner.resetItem(sender, 2);
	}
}
