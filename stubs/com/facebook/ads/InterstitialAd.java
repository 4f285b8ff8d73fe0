// Stand-in for the Facebook Audience Network SDK: an ad service is not rebuilt, and the SDK is not
// used here. Only what the Facebook bridges call.
package com.facebook.ads;

import android.content.Context;

/**
 * A full-screen ad: once shown it is displayed, logs its impression and is dismissed.
 */
public class InterstitialAd extends Ad {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    void onLoaded() {
        listener.onAdLoaded(this);
    }

    @Override
    void onLoadFailed(AdError adError) {
        listener.onError(this, adError);
    }

    @Override
    void play() {
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        listener.onInterstitialDismissed(this);
    }
}
