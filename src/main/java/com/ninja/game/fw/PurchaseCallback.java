/*
 * The answer to a purchase: PurchaseProvider makes one of these two calls for each result the
 * store reports.
 */
package com.ninja.game.fw;

/**
 * The answer to {@link PurchaseProvider#purchase}: success with the market id bought, or failure
 * with a message for the player.
 */
public interface PurchaseCallback {

	void onPurchaseSuccess(String marketId);

	void onPurchaseFailed(String message);
}
