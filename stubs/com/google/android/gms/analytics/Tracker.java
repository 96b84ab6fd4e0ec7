// Stand-in for Google Analytics (com.google.android.gms.analytics): a tracker that sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

	Tracker() {
	}

	/**
	 * The flag is not kept; the library switches advertising-id collection with it.
	 */
	public void enableAdvertisingIdCollection(boolean enabled) {
	}

	public void send(Map<String, String> params) {
	}
}
