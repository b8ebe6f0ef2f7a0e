// Stand-in for the Appnext ad SDK: no ad network here. An ad loads and closes at once only
// when a test turns on hasAds; otherwise no ads are reported.
package com.appnext.appnextsdk;

import android.content.Context;

public class Appnext {
	public static boolean hasAds = false;
	private PopupClosedInterface popupClosed;

	public Appnext(Context context) {
	}

	public void setAppID(String id) {
	}

	public void setPopupClosedCallback(PopupClosedInterface callback) {
		popupClosed = callback;
	}

	public void setAdLoadInterface(OnAdLoadInterface callback) {
		if (hasAds) {
			callback.adLoaded();
		}
	}

	public void setNoAdsInterface(NoAdsInterface callback) {
		if (!hasAds) {
			callback.noAds();
		}
	}

	public void showBubble() {
		popupClosed.popupClosed();
	}
}
