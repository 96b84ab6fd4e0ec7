// Stand-in for AndEngine (org.andengine): RatioResolutionPolicy, an aspect ratio (not kept: nothing is sized here).
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
