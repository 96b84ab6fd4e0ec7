// Stand-in for AndEngine (org.andengine): IAreaShape, a shape with a width and height.
package org.andengine.entity.shape;

public interface IAreaShape extends IShape {
	float getBaseWidth();

	float getBaseHeight();

	void setBaseSize();
}
