// Stand-in for the imosys ad SDK (com.imosys.imotracking.ad.ImoInterstitialAd): no ad is ever available.
package com.imosys.imotracking.ad;

import android.app.Activity;

import com.imosys.imotracking.listener.InterstitialAdListener;

public class ImoInterstitialAd {

	private static final ImoInterstitialAd instance = new ImoInterstitialAd();
	private static int requests;

	public static ImoInterstitialAd getInstance() {
		return instance;
	}

	public void init(Activity activity, String adUnitId, int mode) {
	}

	/** There is never an ad: the listener hears onAdUnavailable(). */
	public void showAd(Activity activity, InterstitialAdListener listener) {
		requests++;
		listener.onAdUnavailable();
	}

	/** Test hook: how many ads the game has asked for. */
	public static int getRequests() {
		return requests;
	}
}
