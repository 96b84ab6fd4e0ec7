// Stand-in for Google Analytics (com.google.android.gms.analytics): the analytics logger; its level is not kept.
package com.google.android.gms.analytics;

public class Logger {

	/**
	 * The library's LogLevel also has INFO, WARNING and ERROR.
	 */
	public enum LogLevel {
		VERBOSE
	}

	public void setLogLevel(LogLevel logLevel) {
	}
}
