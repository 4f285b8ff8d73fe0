// Stand-in for the Google Mobile Ads SDK: an ad service is not rebuilt, and the SDK is not used
// here. Only what the AdMob bridges call.
package com.google.android.gms.ads;

/**
 * Events of a banner or an interstitial; each does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
