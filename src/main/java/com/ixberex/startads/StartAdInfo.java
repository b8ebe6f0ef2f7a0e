/*
 * Process-wide mutable ad settings and the downloaded image, shared by the download task, StartAd
 * and the ad activities.
 */
package com.ixberex.startads;

import android.graphics.Bitmap;

public class StartAdInfo {
    
    public static Bitmap image = null;
    public static String url =  "";
    public static String package_name = "";
    public static int fallback_show = 0;
    public static String fallback = "";
    public static int start_ad_autoshow = 0;
    public static boolean start_ad_shown_manually = false;
}
