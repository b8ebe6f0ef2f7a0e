// Stand-in for the AdMob SDK: no ad network here. loadAd loads an ad at once only when a test
// turns on hasAds; a shown ad closes at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public static boolean hasAds = false;
	private boolean loaded = false;
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	/**
	 * AdMob's loadAd takes an AdRequest; this stub takes none.
	 */
	public void loadAd() {
		loaded = hasAds;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void show() {
		loaded = false;
		listener.onAdClosed();
	}
}
