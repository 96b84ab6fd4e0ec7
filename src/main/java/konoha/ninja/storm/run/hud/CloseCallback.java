package konoha.ninja.storm.run.hud;

import org.andengine.util.call.Callback;

class CloseCallback implements Callback {
	final SignInPanel panel;
	
	CloseCallback(SignInPanel parent) {
		this.panel = parent;
	}
	
	@Override
	public void onCallback(Object pCallbackValue) {
		handleClose((Integer)pCallbackValue);
	}
	
	/**
	 * The result value is ignored; the owner's items are refreshed only if there is an owner.
	 */
	public void handleClose(Integer result) {
		if (panel.owner != null) {
			panel.owner.refreshItems();
		}
	}
}
