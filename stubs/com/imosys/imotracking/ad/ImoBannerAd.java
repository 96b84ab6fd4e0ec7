// Stand-in for the imosys ad SDK (com.imosys.imotracking.ad.ImoBannerAd): no ad is ever loaded; show/hide only flip a visible flag.
package com.imosys.imotracking.ad;

import android.app.Activity;

public class ImoBannerAd {

	private static final ImoBannerAd instance = new ImoBannerAd();

	private boolean showing;

	public static ImoBannerAd getInstance() {
		return instance;
	}

	public void init(Activity activity, String adUnitId, int refreshSeconds, int position) {
	}

	public void setAdSize(int adSize) {
	}

	public void show() {
		showing = true;
	}

	public void hide() {
		showing = false;
	}

	public boolean isShowing() {
		return showing;
	}
}
