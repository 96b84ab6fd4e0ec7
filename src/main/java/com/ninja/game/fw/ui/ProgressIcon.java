/*
 * Adds nothing to ProgressBar: every argument is passed on, so filling, cutting and the private
 * region copy work as there. Laying the icon over a grey sprite is left to the caller.
 */
package com.ninja.game.fw.ui;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An icon showing a value between 0 and 1 by how much of it is drawn, e.g. the coloured icon of a
 * power-up laid over its greyed-out sprite, filling from the bottom (ProgressBar.BOTTOM_TO_TOP) and
 * emptying as the power-up runs out.
 */
public class ProgressIcon extends ProgressBar {

	/**
	 * @param pDirection one of the ProgressBar directions
	 * @param pProgress the value shown at first, 0 to 1
	 */
	public ProgressIcon(float pX, float pY, ITextureRegion pTextureRegion, int pDirection, float pProgress,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pDirection, pProgress, pVertexBufferObjectManager);
	}
}
