// Stand-in for the mobileCore ad SDK: no ad network here. An interstitial is ready, and closes
// at once when shown, only when a test turns on hasAds.
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {
	public static boolean hasAds = false;

	public static boolean isInterstitialReady() {
		return hasAds;
	}

	public static void showInterstitial(Activity activity, CallbackResponse callback) {
		callback.onConfirmation(CallbackResponse.TYPE.CLOSED);
	}
}
