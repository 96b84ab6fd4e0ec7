// Stand-in for the imosys ad SDK (com.imosys.imotracking.ad.ImoBannerAd): no ad is ever loaded, so none shows.
package com.imosys.imotracking.ad;

import android.app.Activity;

public class ImoBannerAd {

	private static final ImoBannerAd instance = new ImoBannerAd();

	public static ImoBannerAd getInstance() {
		return instance;
	}

	public void init(Activity activity, String adUnitId, int refreshSeconds, int position) {
	}

	public void setAdSize(int adSize) {
	}

	public void show() {
	}

	public void hide() {
	}
}
