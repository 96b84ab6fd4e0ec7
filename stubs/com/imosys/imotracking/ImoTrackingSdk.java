// Stand-in for the imosys tracking/ad SDK (com.imosys.imotracking.ImoTrackingSdk): no service behind it; the top chart shows nothing.
package com.imosys.imotracking;

import android.app.Application;
import android.content.Context;

public class ImoTrackingSdk {

	public static void initApplication(Application application, int appId, int mode) {
	}

	public static void init(Context context) {
	}

	public static void showTopChart(Context context, int type) {
	}
}
