package com.ixberex.startads;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

public class StartAd {
	private static Activity activity;

	/**
	 * Must run before any show or open method, since those start activities from the stored
	 * activity.
	 */
	public static void init(Activity a, JSONObject jObject) {
		activity = a;    
	    try {
	    	// getString throws on a missing key and parseInt on non-numeric text. The exception is
	    	// swallowed, leaving the fields assigned before it set and the rest at their old
	    	// values.
	    	StartAdInfo.start_ad_autoshow = Integer.parseInt(jObject.getString("start_ad_auto_show"));
	    	StartAdInfo.url = jObject.getString("start_ad_url");
			String start_ad_image = jObject.getString("start_ad_image");
			StartAdInfo.package_name = jObject.getString("start_ad_package");
		    StartAdInfo.fallback = jObject.getString("start_ad");
		    StartAdInfo.fallback_show = Integer.parseInt(jObject.getString("start_ad_show"));
		    
	    	if(!start_ad_image.equals("")){
	    		new DownloadImage(activity,true).execute(start_ad_image);//we just download image
	    	}
			
	    	// An empty url skips the house ad and goes straight to the fallback interstitial.
	    	if(!StartAdInfo.url.equals("")){
	    		//we start download process for start ad (house ad)
	    		new DownloadImage(activity).execute(start_ad_image);
	    	} else{//we try to show fallback (auto start ad)
	    		showStartInterstitial();
	    	}
		} catch (Exception e) {}
	}

	public static void showStartInterstitial(){
		//we just try to show fallback on auto show
		if((StartAdInfo.fallback_show==1)&&(StartAdInfo.start_ad_autoshow==1)){
			openInterstitialActivity();
		}
	}
	
	public static void showStartInterstitialManual(){
		// Allows only one manual show per process, because the flag is never reset here.
		if(!StartAdInfo.start_ad_shown_manually){
			StartAdInfo.start_ad_shown_manually = true;
			// A downloaded image takes priority over the fallback, unless its package is installed.
			if(StartAdInfo.image!=null && !DownloadImage.isInstalled(activity)){
				openHouseActivity();
			}else if(StartAdInfo.fallback_show==1) {
				openInterstitialActivity();
			}
		}
	}
	
	//house ad, only when the advertised package is not installed
	public static void openHouseActivity(){
		if(!DownloadImage.isInstalled(activity)){
			Intent myIntent = new Intent(activity, StartAdActivity.class);
			activity.startActivity(myIntent);
		} 
	}
	
	//fallback ad
	public static void openInterstitialActivity(){
		Intent myIntent = new Intent(activity, StartInterstitialActivity.class);
		activity.startActivity(myIntent);
	}	
}
