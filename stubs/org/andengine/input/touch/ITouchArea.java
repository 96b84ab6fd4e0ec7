// Stand-in for AndEngine (org.andengine): ITouchArea under the input.touch name; the same contract as org.andengine.entity.scene.ITouchArea.
package org.andengine.input.touch;

public interface ITouchArea extends org.andengine.entity.scene.ITouchArea {
}
