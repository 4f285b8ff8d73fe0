// Stand-in for the Facebook Audience Network SDK: an ad service is not rebuilt, and the SDK is not
// used here. Only what the Facebook bridges call.
package com.facebook.ads;

/**
 * Events of a rewarded video whose reward is confirmed by the reward server.
 */
public interface S2SRewardedVideoAdListener {

    void onRewardedVideoCompleted();

    void onRewardServerSuccess();

    void onRewardServerFailed();

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onRewardedVideoClosed();
}
