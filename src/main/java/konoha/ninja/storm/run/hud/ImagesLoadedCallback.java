/*
 * Callback that, once the sign-in panel's images are loaded, asks the panel's owner to refresh its
 * items.
 */
package konoha.ninja.storm.run.hud;

import org.andengine.util.call.Callback;

class ImagesLoadedCallback implements Callback {
	final SignInPanel panel;
	
	ImagesLoadedCallback(SignInPanel parent) {
		this.panel = parent;
	}
	
	@Override
	public void onCallback(Object pCallbackValue) {
		// A non-Integer value throws ClassCastException here; null passes.
		handleLoaded((Integer)pCallbackValue);
	}
	
	/**
	 * The result value is ignored; the owner's items are refreshed only if there is an owner.
	 */
	public void handleLoaded(Integer result) {
		if (panel.owner != null) {
			panel.owner.refreshItems();
		}
	}
}
