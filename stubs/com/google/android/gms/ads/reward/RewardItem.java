// Stand-in for the Google Mobile Ads SDK: an ad service is not rebuilt, and the SDK is not used
// here. Only what the AdMob bridges call.
package com.google.android.gms.ads.reward;

/**
 * What the user earned by watching a rewarded video.
 */
public class RewardItem {
}
