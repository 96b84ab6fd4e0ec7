/*
 * Gives a platform a separate top sprite that reacts when it is landed on. applyAnimation creates,
 * retextures or removes that sprite from the current prefix's "_up" texture, and onCollide
 * animates it. With a player, the top springs from 15 down to 0 while its scale eases from 1.25 x
 * 0.75 back to 1, and the whole platform dips 10 units and returns, all over 0.25 seconds. With a
 * null player it is squashed once and held until onReset restores the top sprite and clears the
 * flag.
 */
package konoha.ninja.storm.run.platform;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.sprite.TexturedSprite;
import com.ninja.game.fw.util.TextureLoader;

import konoha.ninja.storm.run.entity.GameEntity;
import konoha.ninja.storm.run.progress.AnimationLookup;

import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.ease.EaseQuadOut;

public class BouncePlatform extends TexturedPlatform {
	/**
	 * Child sprite drawn from the "_up" texture; it is null when the current prefix has none, and
	 * onCollide does nothing in that case.
	 */
	private TexturedSprite topSprite;
	/**
	 * Set by the null-player branch of onCollide, so the 7-unit push and the held squash are
	 * applied only once until onReset.
	 */
	private boolean squashed;
	/**
	 * The dip registered by the last player landing, kept so a later collision can run it to its
	 * end first.
	 */
	private MoveYModifier dip;

	@Override
	public void onReset() {
		super.onReset();
		if (topSprite != null) {
			topSprite.setScale(1);
			topSprite.setY(0);
		}
		squashed = false;
	}

	@Override
	public void onCollide(final GameEntity player) {
		if (topSprite == null) return;

		if (player != null) {
			// Clearing first keeps repeated landings from stacking modifiers. A dip still running is
			// run to its end first, so the platform is back at its own Y before it dips again.
			if (dip != null) dip.onUpdate(dip.getDuration(), this);
			topSprite.clearEntityModifiers();
			clearEntityModifiers();

			// Scaling about the centre keeps the sprite's middle fixed while it goes from 1.25
			// wide and 0.75 tall back to 1.
			topSprite.setScaleCenter(topSprite.getWidth() * 0.5f, topSprite.getHeight() * 0.5f);
			topSprite.setScale(1);
			topSprite.setY(0);

			final float duration = 0.25f;

			topSprite.registerEntityModifier(new MoveYModifier(duration, 15, 0, EaseQuadOut.getInstance()));
			topSprite.registerEntityModifier(new ScaleModifier(duration, 1.25f, 1f, 0.75f, 1f, EaseQuadOut.getInstance()));

			// The dip starts 10 units lower (larger Y) and eases back to initY, which is the
			// resting position because any earlier dip was finished above.
			final float initY = getY();
			dip = new MoveYModifier(duration, initY + 10, initY, EaseQuadOut.getInstance());
			registerEntityModifier(dip);
		}
		else if (squashed == false) {
			if (dip != null) dip.onUpdate(dip.getDuration(), this);
			topSprite.clearEntityModifiers();
			clearEntityModifiers();

			topSprite.setScaleCenter(topSprite.getWidth() * 0.5f, topSprite.getHeight() * 0.5f);
			topSprite.setScale(1);
			topSprite.setY(0);

			// A held pose rather than an animation: the top is offset by 15 and stretched to 1.30
			// x 0.70.
			topSprite.setY(15);
			topSprite.setScale(1.30f, 0.70f);

			setY(getY() + 7);

			squashed = true;
		}
	}

	@Override
	protected void applyAnimation(final AnimationLookup data) {
		super.applyAnimation(data);
		final ITextureRegion texture = TextureLoader.getRegion(data.getPrefix() + "_up.png");

		if (texture != null) {
			if (topSprite == null) {
				// Created once and then reused; later prefixes only swap its region.
				topSprite = new TexturedSprite(texture, RGame.vbo);
				attachChild(topSprite);
			} else {
				topSprite.setTextureRegion(texture);
			}
			topSprite.setBlendingEnabled(false);
		} else if (topSprite != null) {
			// A prefix without an "_up" texture drops the top sprite of the platform's last use.
			topSprite.detachSelf();
			topSprite = null;
		}
	}

	public BouncePlatform() {
		setDead(true);
		squashed = false;
		return;
	}
}
