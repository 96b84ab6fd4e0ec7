/*
 * A scrolling game entity that can be switched into a shown mode: while shown it wraps its x by
 * whole texture widths instead of leaving, and it is never reported as off-screen.
 */
package konoha.ninja.storm.run.background;

import konoha.ninja.storm.run.entity.TexturedGameEntity;
import konoha.ninja.storm.run.sprite.TextureRegion;

/**
 * A backdrop object of the run. Spawned like any object, it scrolls with the world and leaves on
 * the left; while shown (the backdrop along the bottom of the screen) it stays: scrolling only
 * moves it round by whole tiles, so it always covers the screen.
 */
public class Scenery extends TexturedGameEntity {

	private boolean shown;

	public Scenery(TextureRegion region) {
		super(region);
	}

	public void setShown(boolean shown) {
		this.shown = shown;
		setVisible(shown);
	}

	@Override
	public void setX(float x) {
		if (shown) {
			final float tile = getTextureRegion().getWidth();
			// The width check keeps a zero-width region out of an endless loop.
			if (tile > 0) {
				// For example, with a 200-px tile, x = -450 becomes -50.
				while (x <= -tile) {
					x += tile;
				}
			}
		}
		super.setX(x);
	}

	@Override
	public boolean isOffScreenLeft(float camX) {
		// A shown backdrop never counts as off-screen, so it is not removed while shown.
		return !shown && super.isOffScreenLeft(camX);
	}

	@Override
	public void deactivate() {
		super.deactivate();
		shown = false;
	}
}
