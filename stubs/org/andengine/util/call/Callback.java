// Stand-in for AndEngine (org.andengine): Callback, a one-value callback.
package org.andengine.util.call;

public interface Callback<T> {
	void onCallback(final T pCallbackValue);
}
