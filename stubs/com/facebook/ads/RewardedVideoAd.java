// Stand-in for the Facebook Audience Network SDK: an ad service is not rebuilt, and the SDK is not
// used here. Only what the Facebook bridges call.
package com.facebook.ads;

import android.content.Context;
import android.text.TextUtils;

/**
 * A rewarded video: once shown it logs its impression, plays to the end, gets the reward server's
 * verdict and closes. The server grants the reward only to reward data that names a user.
 */
public class RewardedVideoAd extends Ad {

    private S2SRewardedVideoAdListener listener;
    private RewardData rewardData;

    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(S2SRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void setRewardData(RewardData rewardData) {
        this.rewardData = rewardData;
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
        listener.onLoggingImpression(this);
        listener.onRewardedVideoCompleted();
        if (rewardData != null && !TextUtils.isEmpty(rewardData.getUserId())) {
            listener.onRewardServerSuccess();
        } else {
            listener.onRewardServerFailed();
        }
        listener.onRewardedVideoClosed();
    }
}
