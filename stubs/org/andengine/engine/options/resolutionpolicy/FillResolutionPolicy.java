// Stand-in for AndEngine (org.andengine): FillResolutionPolicy, fills the screen (stored only).
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
}
