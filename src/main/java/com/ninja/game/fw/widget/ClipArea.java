/*
 * Wraps ClipEntity so clipping is on from construction and the clip rectangle can be changed later
 * through setBounds.
 */
package com.ninja.game.fw.widget;

import com.ninja.game.fw.ui.ClipEntity;

/**
 * A clipping container whose clip is given as bounds; clipping is on.
 */
public class ClipArea extends ClipEntity {

	public ClipArea(int pX, int pY, int pWidth, int pHeight) {
		super(pX, pY, pWidth, pHeight);
		setClipping(true);
	}

	public void setBounds(float pX, float pY, float pWidth, float pHeight) {
		setClipRect(pX, pY, pWidth, pHeight);
	}
}
