// Stand-in for AndEngine (org.andengine): SmartList, an ArrayList.
package org.andengine.util.adt.list;

import java.util.ArrayList;

public class SmartList<T> extends ArrayList<T> {
	public SmartList() {
	}

	public SmartList(final int pCapacity) {
		super(pCapacity);
	}
}
