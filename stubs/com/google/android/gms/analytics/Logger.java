// Stand-in for Google Analytics (com.google.android.gms.analytics): the analytics logger; it only keeps its level.
package com.google.android.gms.analytics;

public class Logger {

	public enum LogLevel {
		VERBOSE
	}

	private LogLevel logLevel;

	public void setLogLevel(LogLevel logLevel) {
		this.logLevel = logLevel;
	}
}
