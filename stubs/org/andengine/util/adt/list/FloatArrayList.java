// Stand-in for AndEngine (org.andengine): FloatArrayList, a growable float list.
package org.andengine.util.adt.list;

import java.util.Arrays;

public class FloatArrayList implements IFloatList {
	private float[] mItems = new float[8];
	private int mSize;

	@Override
	public float get(final int pIndex) {
		return this.mItems[pIndex];
	}

	@Override
	public void add(final float pItem) {
		if(this.mSize == this.mItems.length) {
			this.mItems = Arrays.copyOf(this.mItems, this.mSize * 2);
		}
		this.mItems[this.mSize++] = pItem;
	}

	@Override
	public void clear() {
		this.mSize = 0;
	}
}
