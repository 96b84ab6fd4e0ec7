/*
 * Completes the banner's opening animation: when its clip modifier ends, it turns off content
 * clipping so the full content draws, clears the animating flag, marks the banner shown and calls
 * its onShown hook.
 */
package konoha.ninja.storm.run.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class BannerShowListener implements IEntityModifier.IEntityModifierListener {
	final NotificationBanner banner;
	
	BannerShowListener(NotificationBanner parent) {
		this.banner = parent;
	}
	
	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		onShowFinished(pModifier, pItem);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		onShowStarted(pModifier, pItem);
	}
	
	public void onShowStarted(IModifier<IEntity> modifier, IEntity item) {
		
	}
	
	public void onShowFinished(IModifier<IEntity> modifier, IEntity item) {
		banner.contentBox.setClipping(false);
		banner.animating = false;
		banner.shown = true;
		banner.onShown();
	}
}
