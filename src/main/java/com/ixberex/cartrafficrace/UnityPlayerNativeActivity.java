/*
 * Sets up the game's launch activity. It creates the shared AdMob interstitial and requests an ad
 * for it, then passes the bundled start_ad JSON settings to StartAd.init.
 */
package com.ixberex.cartrafficrace;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.InterstitialAd;
import com.ixberex.interstitialads.ShowInterstitialAd;
import com.ixberex.startads.StartAd;

import org.json.JSONObject;

import java.util.Scanner;

public class UnityPlayerNativeActivity extends Activity {
	public static InterstitialAd admobInterstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must be assigned before loadAdmob, which calls loadAd on this static field.
		admobInterstitial = new InterstitialAd(this);
		ShowInterstitialAd.loadAdmob();
		// The "\\A" delimiter makes next() return the whole resource. Any failure reading or
		// parsing it is swallowed, so the activity still starts, just without start-ad settings.
		try {
			// start ad settings shipped with the app
			String settings = new Scanner(getResources().openRawResource(R.raw.start_ad)).useDelimiter("\\A").next();
			StartAd.init(this, new JSONObject(settings));
		} catch (Exception e) {}
	}
}
