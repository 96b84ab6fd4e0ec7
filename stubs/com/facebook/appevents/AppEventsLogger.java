// Stand-in for Facebook app events (com.facebook.appevents.AppEventsLogger): app activation is recorded nowhere; nothing leaves the process.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {

	public static void activateApp(Context context) {
	}

	public static void deactivateApp(Context context) {
	}
}
