/*
 * Drives the SDK's rewarded video ad for the JS layer. load requests a video for a slot id, play
 * shows it if one is ready, and isLoaded reports a ready flag kept by the listener. There is one
 * shared RewardedVideoAd from MobileAds and one static listener, so only one video is tracked at a
 * time, whatever slot id is passed. Lifecycle callbacks forward a code to AdmobCall.video,
 * including ad_award_succ when the reward is granted.
 */
package org.cocos2dx.javascript.AdMob;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Utils;

public class AdMobVideo {

    private static RewardedVideoAd mRewardedVideoAd;
    /**
     * True from onRewardedVideoAdLoaded until the next onRewardedVideoAdOpened. A failed load
     * leaves it unchanged.
     */
    private static boolean mIsLoaded;

    private static RewardedVideoAdListener listener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            Log.d("nagalog", "admob Rewarded video ad loaded");
            mIsLoaded = true;
            Utils.emitJs("AdmobCall.video", "\"{\\\"code\\\":\\\"ad_ready\\\"}\"");
        }

        @Override
        public void onRewardedVideoAdOpened() {
            Log.d("nagalog", "admob Rewarded video ad opened");
            // Cleared as soon as the video opens, so isLoaded answers false during playback and
            // after it.
            mIsLoaded = false;
        }

        @Override
        public void onRewardedVideoStarted() {
            Log.d("nagalog", "admob Rewarded video ad started");
            Utils.emitJs("AdmobCall.video", "\"{\\\"code\\\":\\\"ad_show\\\"}\"");
        }

        @Override
        public void onRewardedVideoAdClosed() {
            Log.d("nagalog", "admob Rewarded video ad closed");
            Utils.emitJs("AdmobCall.video", "\"{\\\"code\\\":\\\"ad_close\\\"}\"");
        }

        @Override
        public void onRewarded(RewardItem rewardItem) {
            Log.d("nagalog", "admob Rewarded video ad reward");
            Utils.emitJs("AdmobCall.video", "\"{\\\"code\\\":\\\"ad_award_succ\\\"}\"");
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            Log.d("nagalog", "admob Rewarded video ad left app");
            // Leaving the app is reported to script as ad_click.
            Utils.emitJs("AdmobCall.video", "\"{\\\"code\\\":\\\"ad_click\\\"}\"");
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            Log.d("nagalog", "admob Rewarded video ad fail load:" + errorCode);
            Utils.emitJs("AdmobCall.video", "\"{\\\"code\\\":\\\"ad_error\\\"}\"");
        }

        @Override
        public void onRewardedVideoCompleted() {
            Log.d("nagalog", "admob Rewarded video ad complete");
            Utils.emitJs("AdmobCall.video", "\"{\\\"code\\\":\\\"ad_complete\\\"}\"");
        }
    };

    public static void load(final String slotId) {
        Log.d("nagalog", "admob Rewarded video request:"+slotId);
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The instance is fetched and the listener set again on each load, so play uses
                // the object from the latest load.
                mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(AppActivity.app);
                mRewardedVideoAd.setRewardedVideoAdListener(listener);
                AdRequest adRequest = new AdRequest.Builder().build();
                mRewardedVideoAd.loadAd(slotId, adRequest);
            }
        });
        Utils.emitJs("AdmobCall.video", "\"{\\\"code\\\":\\\"ad_request\\\"}\"");
    }

    public static void play(String slotId) {
        Log.d("nagalog", "admob Rewarded video play:"+slotId);
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                } else {
                    // When no video is ready, script gets ad_toJs_ready instead of a show, and no
                    // new load is started here.
                    Utils.emitJs("AdmobCall.video", "\"{\\\"code\\\":\\\"ad_toJs_ready\\\"}\"");
                }
            }
        });
    }

    public static boolean isLoaded(String slotId) {
        // The slot id is ignored; the flag covers whichever video was loaded last.
        return mIsLoaded;
    }
}
