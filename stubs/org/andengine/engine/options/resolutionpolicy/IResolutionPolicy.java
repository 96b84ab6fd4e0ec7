// Stand-in for AndEngine (org.andengine): IResolutionPolicy, how the surface is sized (nothing is sized here).
package org.andengine.engine.options.resolutionpolicy;

/**
 * The library's interface declares onMeasure; this one is empty.
 */
public interface IResolutionPolicy {
}
