package com.ninja.game.fw.market;

import com.ninja.game.fw.PurchaseProvider;

/**
 * The app store side of the game: links to apps' store pages and the end of a purchase.
 */
public class MarketHelper {

	private static final String MARKET_DETAILS = "market://details?id=";

	public static String getMarketLink(String packageName) {
		return MARKET_DETAILS + packageName;
	}

	/** The goods of a purchase have been given; the store may sell the item again. */
	public static void onPurchaseFinished() {
		PurchaseProvider.onDelivered();
	}
}
