/*
 * Downloads a bitmap from the first URL argument on a background thread, then stores it in the
 * shared StartAdInfo.image on the UI thread. Unless the task was built with exit set, it then runs
 * showAdLogic, which acts only when auto-show is 1. It opens StartAdActivity when no installed
 * package name contains StartAdInfo.package_name, and otherwise hands over to
 * StartAd.showStartInterstitial.
 */
package com.ixberex.startads;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class DownloadImage extends AsyncTask<String, Void, Bitmap> {
	
	Activity activity;
	/**
	 * When true, the task only caches the image and shows nothing.
	 */
	private boolean exit = false;

    public DownloadImage(Activity activity) {
       this.activity = activity;
    }
    
    public DownloadImage(Activity activity,boolean exit) {
        this.activity = activity;
        this.exit = exit;
     }

    /**
     * Any failure is logged and yields null, which onPostExecute still stores.
     */
    protected Bitmap doInBackground(String... urls) {
        String imageUrl = urls[0];
        Bitmap bitmap = null;
        try {
            InputStream in = new URL(imageUrl).openStream();
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            Log.e("Error", String.valueOf(e.getMessage()));
            e.printStackTrace();
        }
        return bitmap;
    }

    protected void onPostExecute(Bitmap result) {
        //start ad ready to show
    	StartAdInfo.image = result;

        if(!exit){
    		showAdLogic(activity);
    	}
    }
    
    public static void showAdLogic(Activity activity){
    	if(StartAdInfo.start_ad_autoshow!=1){
    		return;
    	}
    	
    	if(!isInstalled(activity)) {
    		Intent myIntent = new Intent(activity, StartAdActivity.class);
    		activity.startActivity(myIntent);
    	} else{
    		StartAd.showStartInterstitial();
    	}
    }
    
    /**
     * Matches by substring, so a configured name also matches any longer package name that
     * contains it; returns false when no application is listed.
     */
    public static boolean isInstalled(Activity activity) {
		boolean found = false;

	    final PackageManager pm = activity.getPackageManager();
	    List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);

	    for (final ApplicationInfo packageInfo : packages) {
	        if(packageInfo.packageName.contains(StartAdInfo.package_name)){
	        	found = true;
	        	break;
	        } else{
	        	found = false;
	        }
	    }
	    return found;
	}
}
