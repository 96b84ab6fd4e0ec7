package konoha.ninja.storm.run.hud;

import com.ninja.game.fw.ui.TouchButton;

class FirstTabListener implements TouchButton.OnClickListener {
	final ItemBar owner;
	
	/**
	 * The state switches to the first tab before the clicked button is reset as item 0.
	 */
	FirstTabListener(ItemBar parent) {
		this.owner = parent;
	}
	
	@Override
	public void onClick(TouchButton sender){
		owner.state.useHeadstart();
		owner.resetItem(sender, 0);
	}
}
