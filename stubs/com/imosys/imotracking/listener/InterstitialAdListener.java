// Stand-in for the imosys ad SDK (com.imosys.imotracking.listener.InterstitialAdListener): the answer to an interstitial request.
package com.imosys.imotracking.listener;

import com.imosys.imotracking.model.SingleAd;

public interface InterstitialAdListener {

	void onAdUnavailable();

	void onAdAvailable(SingleAd ad);
}
