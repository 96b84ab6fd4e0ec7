// Stand-in for AndEngine (org.andengine): Background, a plain colour background (stored, not drawn).
package org.andengine.entity.scene.background;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ModifierList;
import org.andengine.util.modifier.IModifier;

public class Background implements IBackground {
	private final ModifierList<IBackground> mBackgroundModifiers = new ModifierList<IBackground>(this);
	private final Color mColor = new Color(0, 0, 0, 1);
	private boolean mColorEnabled = true;

	public Background() {
	}

	public Background(final float pRed, final float pGreen, final float pBlue) {
		this.mColor.set(pRed, pGreen, pBlue);
	}

	public Background(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.mColor.set(pRed, pGreen, pBlue, pAlpha);
	}

	public Background(final Color pColor) {
		this.mColor.set(pColor);
	}

	public Color getColor() {
		return this.mColor;
	}

	@Override
	public void setColor(final Color pColor) {
		this.mColor.set(pColor);
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mColor.set(pRed, pGreen, pBlue);
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.mColor.set(pRed, pGreen, pBlue, pAlpha);
	}

	@Override
	public boolean isColorEnabled() {
		return this.mColorEnabled;
	}

	@Override
	public void setColorEnabled(final boolean pColorEnabled) {
		this.mColorEnabled = pColorEnabled;
	}

	public void registerBackgroundModifier(final IModifier<IBackground> pBackgroundModifier) {
		this.mBackgroundModifiers.add(pBackgroundModifier);
	}

	public boolean unregisterBackgroundModifier(final IModifier<IBackground> pBackgroundModifier) {
		return this.mBackgroundModifiers.remove(pBackgroundModifier);
	}

	public void clearBackgroundModifiers() {
		this.mBackgroundModifiers.clear();
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mBackgroundModifiers.onUpdate(pSecondsElapsed);
	}

	@Override
	public void reset() {
		this.mBackgroundModifiers.reset();
	}

	@Override
	public void onDraw(final GLState pGLState, final Camera pCamera) {
	}
}
