/*
 * Final step of hiding a banner: it is attached to the container's upward slide, and when that
 * slide finishes it marks the banner neither shown nor animating and calls the banner's onHidden
 * hook. It reaches the banner through the BannerHideListener that created it.
 */
package konoha.ninja.storm.run.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class BannerHideEndListener implements IEntityModifier.IEntityModifierListener {
	
	final BannerHideListener parentListener;
	
	BannerHideEndListener(BannerHideListener parent) {
		this.parentListener = parent;
	}
	
	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		onHideEnded(pModifier, pItem);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		onMoveStarted(pModifier, pItem);
	}
	
	public void onMoveStarted(IModifier<IEntity> modifier, IEntity item) {
		
	}
	
	
	public void onHideEnded(IModifier<IEntity> modifier, IEntity item) {
		parentListener.banner.shown = false;
		parentListener.banner.animating = false;
		parentListener.banner.onHidden();
	}
}
