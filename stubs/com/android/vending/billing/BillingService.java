// Stand-in for the app store's in-app billing: no store is on the device, so a purchase flow stays open and unpaid until a test's own call completes (or cancels) it.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * A connection to the store. The store itself is one for the whole process: the purchase flow
 * that is open and the items owned (bought and not yet consumed).
 */
public class BillingService {

	public static final int RESULT_OK = 0;
	public static final int RESULT_USER_CANCELED = 1;
	public static final int RESULT_ITEM_ALREADY_OWNED = 7;

	public interface OnPurchaseFinishedListener {
		void onPurchaseFinished(int result, String sku);
	}

	private static String pendingSku;
	private static OnPurchaseFinishedListener pendingListener;
	private static final Set<String> owned = new HashSet<String>();

	public BillingService(Context context) {
	}

	/**
	 * Opens the store's purchase flow for the item. It stays open, unanswered, until it is
	 * completed or canceled; a new flow cancels the one still open. An item owned already is
	 * refused at once.
	 */
	public void launchPurchaseFlow(Activity activity, String sku, OnPurchaseFinishedListener listener) {
		cancelPendingPurchase();
		if (owned.contains(sku)) {
			listener.onPurchaseFinished(RESULT_ITEM_ALREADY_OWNED, sku);
			return;
		}
		pendingSku = sku;
		pendingListener = listener;
	}

	/** The item has been delivered: it is no longer owned and can be bought again. */
	public void consume(String sku) {
		owned.remove(sku);
	}

	/** The item of the open purchase flow, or null. */
	public static String getPendingSku() {
		return pendingSku;
	}

	/** Test hook: the player pays for the open purchase. Returns false when none is open. */
	public static boolean completePendingPurchase() {
		if (pendingListener == null) return false;
		owned.add(pendingSku);
		finish(RESULT_OK);
		return true;
	}

	/** The player leaves the open purchase without paying. Returns false when none is open. */
	public static boolean cancelPendingPurchase() {
		if (pendingListener == null) return false;
		finish(RESULT_USER_CANCELED);
		return true;
	}

	private static void finish(int result) {
		String sku = pendingSku;
		OnPurchaseFinishedListener listener = pendingListener;
		pendingSku = null;
		pendingListener = null;
		listener.onPurchaseFinished(result, sku);
	}
}
