/*
 * Hosts the fallback start ad by showing the network named in StartAdInfo.fallback. The activity
 * finishes once the ad closes, none is ready, an error occurs, or the name matches none of
 * appnext, mobilecore or admob.
 */
package com.ixberex.startads;

import android.app.Activity;
import android.os.Bundle;

import com.appnext.appnextsdk.Appnext;
import com.appnext.appnextsdk.NoAdsInterface;
import com.appnext.appnextsdk.OnAdLoadInterface;
import com.appnext.appnextsdk.PopupClosedInterface;
import com.ixberex.cartrafficrace.UnityPlayerNativeActivity;
import com.ixberex.interstitialads.ShowInterstitialAd;
import com.ixberex.setup.NetworkId;
import com.google.android.gms.ads.AdListener;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;

public class StartInterstitialActivity extends Activity  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(StartAdInfo.fallback.equals("appnext")){
        	showAppnext();
        } else if(StartAdInfo.fallback.equals("mobilecore")){
        	showMobilecore();
        } else if(StartAdInfo.fallback.equals("admob")){
        	showAdmob();
        }else {
        	finish();
        }
    }
	

    @Override
    public
    void onBackPressed() {
    	// Back closes the activity directly instead of calling super.
    	finish();
    }


    public
    void onResume() {
        super.onResume();
    }


    public
    void onPause() {
        super.onPause();
    }

    
    /**
     * The bubble is shown only from the load callback; closing the popup or receiving no ads
     * finishes the activity.
     */
    private void showAppnext(){
    	final Appnext appnext = new Appnext(this);
        appnext.setAppID(NetworkId.appnext);
        appnext.setPopupClosedCallback(new PopupClosedInterface() {
			
			public void popupClosed() {
				finish();
			}
		});
        appnext.setAdLoadInterface(new OnAdLoadInterface() {
  			
  			public void adLoaded() {
  				appnext.showBubble();
  			}
  		});
        
        appnext.setNoAdsInterface(new NoAdsInterface() {
			
			public void noAds() {
				finish();
			}
		});
    }
    
    private void showMobilecore(){
    	try {
			// Shows only an interstitial that is already ready; otherwise, or on any exception,
			// the activity finishes at once.
			if (MobileCore.isInterstitialReady()) {
			  MobileCore.showInterstitial(this, new CallbackResponse() {
				
				public void onConfirmation(TYPE type) {
					finish();
				}
			});
			} else{
				finish();
			}
    	} catch (Exception e) {
    		finish();
		}
    }
    
    private void showAdmob(){
    	// Uses the interstitial held statically by UnityPlayerNativeActivity and replaces its
    	// listener here; on close, ShowInterstitialAd.loadAdmob is called before the activity
    	// finishes.
    	if (UnityPlayerNativeActivity.admobInterstitial.isLoaded()){
    		UnityPlayerNativeActivity.admobInterstitial.setAdListener(new AdListener() {
				
				@Override
				public void onAdClosed() {
					ShowInterstitialAd.loadAdmob();
					finish();
				}
			});
    		UnityPlayerNativeActivity.admobInterstitial.show();
		}else {
			finish();
		}
    }
}
