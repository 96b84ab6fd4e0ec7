// Stand-in for AndEngine (org.andengine): IBackground, what a scene shows behind its children.
package org.andengine.entity.scene.background;

import org.andengine.engine.handler.IDrawHandler;
import org.andengine.engine.handler.IUpdateHandler;

public interface IBackground extends IDrawHandler, IUpdateHandler {
}
