// Stand-in for AndEngine (org.andengine): IFloatList, a list of primitive floats.
package org.andengine.util.adt.list;

public interface IFloatList {
	float get(int pIndex);

	void add(float pItem);

	void clear();
}
