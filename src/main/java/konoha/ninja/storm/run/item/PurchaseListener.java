/*
 * Receives the store's purchase result for one PurchaseItem. On success it looks for the pack
 * whose market id matches the returned one, ignoring case, first among the coin packs and then in
 * the starter pack, and has the item grant it. With no match nothing is granted. A failure only
 * logs the message and shows it as a toast.
 */
package konoha.ninja.storm.run.item;

import com.ninja.game.fw.PurchaseCallback;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.DebugLog;

import konoha.ninja.storm.run.store.CoinPackGroup;
import konoha.ninja.storm.run.store.GameData;
import konoha.ninja.storm.run.store.StarterPackGroup;

class PurchaseListener implements PurchaseCallback {
	final PurchaseItem item;

	PurchaseListener(PurchaseItem pItem) {
		item = pItem;
	}

	@Override
	public void onPurchaseSuccess(String sMarketId) {
		DebugLog.log("PurchaseData::doPurchase() -- onBuySuccessed()");

		CoinPackGroup mPackList = GameData.getInstance().getCoinPacks();
		int iLimit = mPackList.getChildCount();
		for (int i = 0; i < iLimit; i++) {
			PurchaseItem mItem = (PurchaseItem) mPackList.getChild(i);
			if (mItem.getMarketId().equalsIgnoreCase(sMarketId)) {
				item.grant(mItem);
				return;
			}
		}

		StarterPackGroup starterPack = GameData.getInstance().getStarterPack();
		iLimit = starterPack.getChildCount();
		for (int i = 0; i < iLimit; i++) {
			PurchaseItem mItem = (PurchaseItem) starterPack.getChild(i);
			if (mItem.getMarketId().equalsIgnoreCase(sMarketId)) {
				item.grant(mItem);
				return;
			}
		}

	}

	@Override
	public void onPurchaseFailed(String pMessage) {
		DebugLog.log("PurchaseData::doPurchase() -- pMessage = ", pMessage);
		RGame.getContext().toastOnUIThread(pMessage);
	}
}
