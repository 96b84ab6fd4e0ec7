/*
 * Middle step of hiding a banner: it is attached to the left scroll's closing move, and once the
 * scrolls have met it starts a 0.25 second eased slide of the banner container up to y -80, with a
 * BannerHideEndListener to finish the sequence.
 */
package konoha.ninja.storm.run.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseSineOut;

class BannerHideListener implements IEntityModifier.IEntityModifierListener {
	final NotificationBanner banner;
	
	BannerHideListener(NotificationBanner parent) {
		this.banner = parent;
	}
	
	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		onHideFinished(pModifier, pItem);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		onHideStarted(pModifier, pItem);
	}
	
	public void onHideStarted(IModifier<IEntity> modifier, IEntity item) {
		
	}
	
	public void onHideFinished(IModifier<IEntity> modifier, IEntity item) {
		
		// Animate moving the y position
		banner.container.registerEntityModifier(new MoveYModifier(0.25f, 0, -80, new BannerHideEndListener(this), EaseSineOut.getInstance()));
	}
}
