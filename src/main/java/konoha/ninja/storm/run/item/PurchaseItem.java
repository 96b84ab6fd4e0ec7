/*
 * An in-app coin pack. startPurchase either grants a matching pack at once in test mode, or passes
 * the item to the PurchaseProvider with a PurchaseListener, which calls grant on success. grant
 * credits coins equal to the pack's hex code, refreshes the coin display, clears the busy flag and
 * runs the pack's callback. Nothing is stored: serialize returns null and parse ignores its input.
 */
package konoha.ninja.storm.run.item;

import com.ninja.game.config.GameConfig;
import com.ninja.game.fw.PurchaseProvider;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.market.MarketHelper;
import com.ninja.game.fw.util.DebugLog;

import konoha.ninja.storm.run.hud.CoinHud;
import konoha.ninja.storm.run.leaderboard.GAUtils;
import konoha.ninja.storm.run.leaderboard.GameSaveData;
import konoha.ninja.storm.run.store.CoinPackGroup;
import konoha.ninja.storm.run.store.GameData;
import konoha.ninja.storm.run.store.StarterPackGroup;

import org.andengine.util.call.Callback;

public class PurchaseItem extends BaseItem {
	public static final String PACK_1 = "konoha.ninja.storm.run.pack1";
	public static final String PACK_2 = "konoha.ninja.storm.run.pack2";
	public static final String PACK_3 = "konoha.ninja.storm.run.pack3";
	public static final String PACK_4 = "konoha.ninja.storm.run.pack4";
	public static final String PACK_5 = "konoha.ninja.storm.run.pack5";

	public static final String PACK_0 = "konoha.ninja.storm.run.pack0";

	public static final String PACK_6 = "konoha.ninja.storm.run.pack6";

	private String marketId;
	private float price;
	private String priceText;
	private Callback<Void> callback;
	private int amount;

	/**
	 * getCode parses this as base 16, and the result is the number of coins that grant credits.
	 */
	private String hexCode = Integer.toHexString(0);

	protected PurchaseItem(int iId) {
		super(iId);
	}

	public PurchaseItem setHexCode(String sCode) {
		hexCode = sCode;
		return this;
	}

	public int getCode() {
		// The text is hex, so "1f4" gives 500; text that is not hex throws NumberFormatException.
		return Integer.parseInt(hexCode, 16);
	}

	public PurchaseItem setMarketId(String sId) {
		marketId = sId;
		return this;
	}

	public String getMarketId() {
		return marketId;
	}

	public PurchaseItem setCallback(Callback<Void> pCallback) {
		callback = pCallback;
		return this;
	}

	private Callback<Void> getCallback() {
		return callback;
	}

	public PurchaseItem setPrice(float fPrice) {
		price = fPrice;
		// Built from the float's string form, so 0.99f gives "$0.99" and 2f gives "$2.0".
		priceText = "$" + price;
		return this;
	}

	public float getPrice() {
		return price;
	}

	public String getPriceText() {
		return priceText;
	}

	public int getAmount() {
		return amount;
	}

	@Override
	public String serialize() {
		return null;
	}

	@Override
	public void parse(String sValue) {

	}

	public static PurchaseItem create(int iId, String sId, String sName, String sTexture, String sMarketId, String sCode, int iAmount, float fPrice) {
		PurchaseItem result = new PurchaseItem(iId);
		result.url = sTexture;
		result.amount = iAmount;
		result.setPrice(fPrice).setMarketId(sMarketId).setHexCode(sCode).setDisplayName(sId).setName(sName);

		return result;
	}

	public void startPurchase() {
		// No purchase starts once the wallet holds 9999999 coins or more.
		if (GameData.getInstance().getCoinWallet().getCoins() < 9999999) {
			PurchaseProvider purchaser = RGame.getContext().getPurchaseProvider();
			DebugLog.log("PurchaseData::doPurchase() - mMarketId = ", this.marketId, " method = ", purchaser);

			// In this mode the matching pack is granted directly, without the store.
			if (GameConfig.isTestMode()) {
				// Matching is by market id, ignoring case, and checks coin packs before the
				// starter pack. The first match is granted; when neither group matches, this item
				// itself is granted.
				String sId = getMarketId();
				CoinPackGroup mPackList = GameData.getInstance().getCoinPacks();
				int iLimit = mPackList.getChildCount();
				for (int i = 0; i < iLimit; i++) {
					PurchaseItem mItem = (PurchaseItem) mPackList.getChild(i);
					if (mItem.getMarketId().equalsIgnoreCase(sId)) {
						grant(mItem);
						return;
					}
				}

				StarterPackGroup starterPack = GameData.getInstance().getStarterPack();
				iLimit = starterPack.getChildCount();
				for (int i = 0; i < iLimit; i++) {
					PurchaseItem mItem = (PurchaseItem) starterPack.getChild(i);
					if (mItem.getMarketId().equalsIgnoreCase(sId)) {
						grant(mItem);
						return;
					}
				}

				grant(this);
			} else {
				// Without a provider the call does nothing and no error is shown.
				if (purchaser != null) {
					purchaser.purchase(this, new PurchaseListener(this));
				}
			}
		}
	}

	/**
	 * pItem is the pack found by market id, and its code and callback are used, while the
	 * analytics event is reported for this item.
	 */
	protected void grant(PurchaseItem pItem) {
		// A code of zero or less credits nothing, yet the remaining completion steps still run.
		if (pItem.getCode() > 0) {
			GameData.getInstance().getCoinWallet().addCoins(pItem.getCode());
			CoinHud.refresh();
		}
		MarketHelper.onPurchaseFinished();
		GameSaveData.getInstance().setBusy(false);
		if (pItem.getCallback() != null) {
			pItem.getCallback().onCallback(null);
		}

		GAUtils.getInstance().onIAPPurchased2(this);
	}

}
