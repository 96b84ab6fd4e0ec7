// Stand-in for AndEngine (org.andengine): SmartList, an ArrayList with first/last helpers.
package org.andengine.util.adt.list;

import java.util.ArrayList;

public class SmartList<T> extends ArrayList<T> {
	private static final long serialVersionUID = 1L;

	public SmartList() {
	}

	public SmartList(final int pCapacity) {
		super(pCapacity);
	}

	public T getFirst() {
		return this.get(0);
	}

	public T getLast() {
		return this.get(this.size() - 1);
	}

	public T removeFirst() {
		return this.remove(0);
	}

	public T removeLast() {
		return this.remove(this.size() - 1);
	}
}
