// Stand-in for Google Analytics (com.google.android.gms.analytics): a tracker that keeps every hit sent to it in memory; nothing leaves the machine.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {

	private final List<Map<String, String>> sent = new ArrayList<Map<String, String>>();

	Tracker() {
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
	}

	public void send(Map<String, String> params) {
		sent.add(params);
	}
}
