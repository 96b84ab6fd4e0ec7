/*
 * Takes the starting clip rectangle as whole numbers, while setClipRect takes fractional values,
 * as ClipModifier passes them on each eased step.
 */
package com.ninja.game.fw.ui;

import org.andengine.entity.Entity;

/**
 * A container whose children are meant to show only inside its clip rectangle (in its own
 * coordinates) while clipping is on. The clip applies when drawing, which the engine here does
 * not do; layout and touches are not affected.
 */
public class ClipEntity extends Entity {

	public ClipEntity(int pClipX, int pClipY, int pClipWidth, int pClipHeight) {
	}

	public void setClipRect(float pX, float pY, float pWidth, float pHeight) {
	}

	public void setClipping(boolean pClipping) {
	}
}
