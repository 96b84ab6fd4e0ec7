// Stand-in for Google Analytics (com.google.android.gms.analytics): a tracker that keeps every hit sent to it in memory; nothing leaves the machine.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

	private final String trackingId;
	private final List<Map<String, String>> sent = new ArrayList<Map<String, String>>();
	private boolean advertisingIdCollection;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
		advertisingIdCollection = enabled;
	}

	public synchronized void send(Map<String, String> params) {
		sent.add(new HashMap<String, String>(params));
	}

	/** The hits sent so far, oldest first. */
	public synchronized List<Map<String, String>> getSentHits() {
		return new ArrayList<Map<String, String>>(sent);
	}
}
