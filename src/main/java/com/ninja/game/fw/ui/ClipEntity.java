package com.ninja.game.fw.ui;

import org.andengine.entity.Entity;

/**
 * A container whose children are meant to show only inside its clip rectangle (in its own
 * coordinates) while clipping is on. The clip applies when drawing; layout and touches are not
 * affected.
 */
public class ClipEntity extends Entity {

	private float clipX;
	private float clipY;
	private float clipWidth;
	private float clipHeight;
	private boolean clipping;

	public ClipEntity(int pClipX, int pClipY, int pClipWidth, int pClipHeight) {
		setClipRect(pClipX, pClipY, pClipWidth, pClipHeight);
	}

	public void setClipRect(float pX, float pY, float pWidth, float pHeight) {
		this.clipX = pX;
		this.clipY = pY;
		this.clipWidth = pWidth;
		this.clipHeight = pHeight;
	}

	public void setClipping(boolean pClipping) {
		this.clipping = pClipping;
	}
}
