// Stand-in for AndEngine (org.andengine): IFloatList, a list of primitive floats.
package org.andengine.util.adt.list;

public interface IFloatList {
	boolean isEmpty();

	float get(int pIndex);

	void add(float pItem);

	int size();

	void clear();

	float[] toArray();
}
