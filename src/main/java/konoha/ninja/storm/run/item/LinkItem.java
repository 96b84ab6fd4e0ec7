/*
 * A free-coin offer of one of three kinds: a callback action, a plain link or an app install.
 * execute opens the offer's link or runs its callback, and for the link and install kinds records
 * it as the active offer in GameData. checkInstalled later pays any coin reward once and marks the
 * offer completed. Completion is stored as "1" or "0" through serialize and parse, except for
 * callback offers.
 */
package konoha.ninja.storm.run.item;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.market.MarketHelper;
import com.ninja.game.fw.util.DebugLog;
import com.ninja.game.fw.util.PackageUtils;

import konoha.ninja.storm.run.hud.CoinHud;
import konoha.ninja.storm.run.store.GameData;

import org.andengine.util.call.Callback;

public class LinkItem extends BaseItem {
	public static final int TYPE_CALLBACK = 0;
	public static final int TYPE_LINK = 1;
	public static final int TYPE_INSTALL = 2;

	private int coinReward;
	private int type;
	private boolean trackInstall;
	private boolean verified;

	private String link;
	private String packageName;

	private String title;
	private String subtitle;
	private Callback<LinkItem> callback;

	/**
	 * Once this is true, checkInstalled pays nothing more; parse restores it from storage.
	 */
	private boolean completed = false;

	protected LinkItem(int iId) {
		super(iId);
	}

	public boolean isCompleted() {
		return completed;
	}

	public int getCoinReward() {
		return coinReward;
	}

	private LinkItem setCoinReward(int iAmount) {
		coinReward = iAmount;
		return this;
	}

	private LinkItem setType(int iType) {
		type = iType;
		return this;
	}

	public int getType() {
		return type;
	}

	public String getLink() {
		return link;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public boolean isVerified() {
		return verified;
	}

	@Override
	public String serialize() {
		// Callback offers return null, so their completion is never written.
		return (type == TYPE_CALLBACK) ? null : String.valueOf(completed ? 1 : 0);
	}

	@Override
	public void parse(String sValue) {
		// Any nonzero value means completed, and verified is restored only for items created with
		// trackInstall.
		completed = Integer.parseInt(sValue) != 0;
		if (completed && trackInstall) {
			verified = true;
		}
	}

	public void markCompleted() {
		if (trackInstall) {
			verified = true;
		}
		completed = true;
	}

	public boolean execute() {
		switch (getType()) {
		case LinkItem.TYPE_LINK:
			GameData.getInstance().getAdOffers().setActiveOffer(this);
			RGame.getContext().gotoLink(getLink());
			break;
		case LinkItem.TYPE_INSTALL:
			// An install offer that is already completed still has its link opened, but it does
			// not become the active offer again.
			if (!isCompleted()) {
				GameData.getInstance().getAdOffers().setActiveOffer(this);
				DebugLog.log("FreeCoinData::doPurchase()", getPackageName(), "NOT Installed");
			}
			RGame.getContext().gotoLink(getLink());
			break;
		case LinkItem.TYPE_CALLBACK:
			if (callback != null) {
				callback.onCallback(this);
			}
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * Returns true only on the call that pays the reward. An install offer pays once its package
	 * shows as installed. A link offer completes on the first call while incomplete and adds coins
	 * only when the reward is positive.
	 */
	public boolean checkInstalled() {
		if (getType() == LinkItem.TYPE_INSTALL) {
			if (!isCompleted() && PackageUtils.isInstalled(getPackageName(), RGame.getContext())) {
				DebugLog.log("FreeCoinData::checkPurchase()", getPackageName(), "hasInstalled");
				GameData.getInstance().getCoinWallet().addCoins(getCoinReward());
				CoinHud.refresh();
				markCompleted();
				return true;

			}
		} else if (getType() == LinkItem.TYPE_LINK) {
			if (!isCompleted()) {

				if (getCoinReward() > 0) {
					GameData.getInstance().getCoinWallet().addCoins(getCoinReward());
					CoinHud.refresh();
				}
				markCompleted();
				return true;
			}
		}

		return false;
	}

	public static LinkItem create(int iId, String sName, String sDescription, String sTexture, int iType, int iAmount, String sUrl, String sPackage, Callback<LinkItem> pCallback, String sTitle,
			String sSubtitle, boolean trackInstall) {
		LinkItem result = new LinkItem(iId);
		// sName becomes the display name and sDescription the name; sTexture is stored below as
		// the image url.
		result.setDisplayName(sName).setName(sDescription);
		result.setType(iType).setCoinReward(iAmount);
		result.callback = pCallback;
		result.title = sTitle;
		result.subtitle = sSubtitle;
		result.verified = false;
		result.trackInstall = trackInstall;
		// With a package name, the link is the market link built for that package and sUrl is
		// ignored; otherwise sUrl is used.
		if (sPackage != null) {
			result.link = MarketHelper.getMarketLink(sPackage);
		} else {
			result.link = sUrl;
		}
		result.packageName = sPackage;
		result.url = sTexture;
		return result;
	}

}
