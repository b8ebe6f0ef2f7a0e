package com.ixberex.interstitialads;

import com.ixberex.cartrafficrace.UnityPlayerNativeActivity;

public class ShowInterstitialAd {

	//requests the next admob interstitial
	public static void loadAdmob(){
		// The activity's onCreate must have set admobInterstitial first.
		UnityPlayerNativeActivity.admobInterstitial.loadAd();
	}
}
