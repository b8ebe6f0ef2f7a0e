// Stand-in for the Appnext ad SDK.
package com.appnext.appnextsdk;

public interface OnAdLoadInterface {
	void adLoaded();
}
