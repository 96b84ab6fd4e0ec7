/*
 * Owns one header sprite and its entrance animation. set replaces the sprite and marks its rest
 * position unknown. enter either drops the sprite from 40 above its rest Y with an overshooting
 * ease or, when there is no sprite, runs a plain delay of the same length on another entity. Both
 * paths end through one listener that runs the caller's Runnable, so the follow-up always comes
 * 0.3 s after enter.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.util.SpriteFactory;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackOut;

/**
 * The header image of a MenuScene or a PopupScene: centred at the top of the screen, it drops
 * into place each time its screen is shown.
 */
final class Header {

	/** Top of the header image on the screen. */
	private static final float TOP = 8f;
	/** Length of the entrance, in seconds, and how far the header drops during it. */
	private static final float ENTRANCE_TIME = 0.3f;
	private static final float ENTRANCE_DROP = 40f;

	/** The header image, null until one is set. */
	Sprite sprite;
	/** Where the header rests once it has dropped in; set on the first drop. */
	private float restY = Float.NaN;

	/** Shows the named image on the root, centred in the width, in place of the one before. */
	Sprite set(String name, IEntity root, float width) {
		if (this.sprite != null)
			this.sprite.detachSelf();
		this.sprite = SpriteFactory.createSprite(name, root);
		// Placed at TOP on every set; that Y becomes restY on the next enter.
		this.sprite.setPosition((width - this.sprite.getWidth()) * 0.5f, TOP);
		// NaN marks restY as stale, so the new sprite's Y is read again on the next enter.
		this.restY = Float.NaN;
		return this.sprite;
	}

	/**
	 * The entrance of the screen: the header drops into place or, with no header, the waiter
	 * waits as long; then onEntered runs.
	 */
	void enter(IEntity waiter, final Runnable onEntered) {
		final IEntityModifier.IEntityModifierListener listener = new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				onEntered.run();
			}
		};
		if (this.sprite == null) {
			// Clearing stops an earlier delay, so its listener cannot run onEntered a second time.
			waiter.clearEntityModifiers();
			waiter.registerEntityModifier(new DelayModifier(ENTRANCE_TIME, listener));
			return;
		}
		// Cached once, so an enter that interrupts a running drop still lands at the same Y
		// instead of wherever the sprite happens to be.
		if (Float.isNaN(this.restY))
			this.restY = this.sprite.getY();
		this.sprite.clearEntityModifiers();
		// Example: with restY 8 the sprite moves from -32 to 8 over 0.3 s, overshooting slightly
		// before it settles.
		this.sprite.registerEntityModifier(new MoveYModifier(ENTRANCE_TIME, this.restY - ENTRANCE_DROP,
				this.restY, listener, EaseBackOut.getInstance()));
	}
}
