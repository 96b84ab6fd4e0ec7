/*
 * Static ad front over the imosys SDK with three pieces of state: enabled, the current state and
 * the scene an interstitial is shown over. Every setter ends with apply, so the banner's
 * visibility always matches enabled and state after each call. init resets everything to disabled,
 * with the banner hidden.
 */
package com.ninja.game.fw.ads;

import android.app.Activity;

import com.imosys.imotracking.ad.ImoBannerAd;
import com.imosys.imotracking.ad.ImoInterstitialAd;
import com.imosys.imotracking.listener.InterstitialAdListener;
import com.imosys.imotracking.model.SingleAd;
import com.ninja.game.fw.activity.RGame;

import org.andengine.entity.scene.Scene;

/**
 * Banner and interstitial ads over the imosys ad SDK. Nothing shows until ads are enabled (the
 * game enables them when its background load says so). The banner follows the state: it shows in
 * {@link #STATE_BANNER} and is hidden in any other state.
 */
public class AdController {

	public static final int STATE_BANNER = 0;

	private static boolean enabled;
	private static int state;
	/** The scene an interstitial is showing over, or null. */
	private static Scene shownOn;

	public static void init() {
		enabled = false;
		state = STATE_BANNER;
		shownOn = null;
		apply();
	}

	public static void setEnabled(Boolean pEnabled) {
		// A null Boolean counts as false, so ads stay off.
		enabled = pEnabled != null && pEnabled.booleanValue();
		if (!enabled) {
			// Turning ads off forgets the interstitial scene, so isShownOn returns false for every
			// scene.
			shownOn = null;
		}
		apply();
	}

	public static void setState(int pState) {
		state = pState;
		// Any change of state also forgets the interstitial scene.
		shownOn = null;
		apply();
	}

	/** Back to the banner state, showing the banner again when ads are enabled. */
	public static void refresh() {
		state = STATE_BANNER;
		apply();
	}

	public static boolean isShownOn(Scene scene) {
		// A null scene never matches, even when no interstitial is recorded.
		return shownOn != null && shownOn == scene;
	}

	/**
	 * Shows an ad over the scene: an interstitial, or else the banner. Returns whether an ad
	 * showed; the SDK may have none.
	 */
	public static boolean showOn(final Scene scene, boolean interstitial) {
		if (!enabled) return false;
		if (!interstitial) {
			// A banner request only returns to the banner state, so it reports true without asking
			// the SDK.
			refresh();
			return true;
		}
		// An array lets the listener set the result; the value returned is whatever the listener
		// has set by the time showAd returns.
		final boolean[] shown = new boolean[1];
		Activity activity = RGame.getContext();
		ImoInterstitialAd.getInstance().showAd(activity, new InterstitialAdListener() {
			@Override
			public void onAdUnavailable() {
			}

			@Override
			public void onAdAvailable(SingleAd ad) {
				shown[0] = true;
				shownOn = scene;
			}
		});
		return shown[0];
	}

	/**
	 * Banner shown only when ads are on and the state is STATE_BANNER; e.g. enabled in any other
	 * state hides it.
	 */
	private static void apply() {
		if (enabled && state == STATE_BANNER) {
			ImoBannerAd.getInstance().show();
		} else {
			ImoBannerAd.getInstance().hide();
		}
	}
}
