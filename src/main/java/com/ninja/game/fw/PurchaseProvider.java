/*
 * Wraps the store's purchase flow and its consume step. purchase maps the store's result code to
 * one callback call and, on success, keeps the sku in static state; onDelivered later consumes
 * that sku and clears it. Because store and boughtSku are static, onDelivered needs no instance,
 * and it always uses the store of the most recently built PurchaseProvider.
 */
package com.ninja.game.fw;

import android.app.Activity;

import com.android.vending.billing.BillingService;

import konoha.ninja.storm.run.item.PurchaseItem;

/**
 * Buys items from the app store. The store answers through the callback: success with the market
 * id bought, failure with a message. A bought item stays owned at the store until the game has
 * delivered it ({@link #onDelivered()}), and only then can it be bought again.
 */
public class PurchaseProvider {

	private static BillingService store;
	/** Bought and not yet delivered. */
	private static String boughtSku;

	private final Activity activity;

	public PurchaseProvider(Activity activity) {
		this.activity = activity;
		// Every new provider replaces the shared static store, so onDelivered consumes through the
		// latest one.
		store = new BillingService(activity);
	}

	public void purchase(PurchaseItem item, final PurchaseCallback callback) {
		store.launchPurchaseFlow(activity, item.getMarketId(), new BillingService.OnPurchaseFinishedListener() {
			@Override
			public void onPurchaseFinished(int result, String sku) {
				if (result == BillingService.RESULT_OK) {
					// Only one sku is kept: a second successful purchase before onDelivered
					// overwrites the first, and only the second is then consumed here.
					boughtSku = sku;
					callback.onPurchaseSuccess(sku);
				} else if (result == BillingService.RESULT_USER_CANCELED) {
					callback.onPurchaseFailed("Purchase canceled");
				} else if (result == BillingService.RESULT_ITEM_ALREADY_OWNED) {
					callback.onPurchaseFailed("Item already owned");
				} else {
					callback.onPurchaseFailed("Purchase failed");
				}
			}
		});
	}

	/** The last item bought has been given to the player: the store may sell it again. */
	public static void onDelivered() {
		if (store != null && boughtSku != null) {
			store.consume(boughtSku);
		}
		// Cleared even when there is no store, so a later onDelivered consumes nothing.
		boughtSku = null;
	}
}
