// Stand-in for Google Analytics (com.google.android.gms.analytics): hands out trackers; nothing leaves the machine.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

	private static GoogleAnalytics instance;

	private Logger logger = new Logger();

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public Logger getLogger() {
		return logger;
	}

	public void setLogger(Logger logger) {
		this.logger = logger;
	}

	/**
	 * The id is ignored here; the library's tracker sends hits to that property.
	 */
	public Tracker newTracker(String trackingId) {
		return new Tracker();
	}

	/** A tracker configured by an XML resource. */
	public Tracker newTracker(int configResId) {
		return new Tracker();
	}
}
