/*
 * Wraps one interstitial ad for a fixed slot id and keeps a local ready flag that script can poll.
 * The ad object is built by a task the constructor posts to the UI thread, and the later load,
 * check and show tasks run on that same thread after it. The listener sets the flag on load and
 * clears it on open or close. It also starts a new load after each close and retries 40 seconds
 * after each failure, relaying each step to AdmobCall.insert.
 */
package org.cocos2dx.javascript.AdMob;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Utils;

public class AdMobInsertInstance {
    InterstitialAd mInterstitialAd;
    String mSlotId;
    /**
     * Set only by onAdLoaded. It is cleared on open, on close, or when getIsLoaded finds the SDK
     * ad no longer loaded.
     */
    boolean mIsLoaded;
    AdMobInsertInstance(String slotId) {
        mSlotId = slotId;
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInterstitialAd = new InterstitialAd(AppActivity.app);
                mInterstitialAd.setAdUnitId(mSlotId);
                mInterstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdLoaded() {
                        mIsLoaded = true;
                        Utils.emitJs("AdmobCall.insert", "\"{\\\"code\\\":\\\"ad_ready\\\"}\"");
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.d("nagalog","AdmobCall insert error:" + errorCode);
                        Utils.emitJs("AdmobCall.insert", "\"{\\\"code\\\":\\\"ad_error\\\"}\"");
                        reload();
                    }

                    @Override
                    public void onAdOpened() {
                        mIsLoaded = false;
                        Utils.emitJs("AdmobCall.insert", "\"{\\\"code\\\":\\\"ad_show\\\"}\"");
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdClicked() {
                        Utils.emitJs("AdmobCall.insert", "\"{\\\"code\\\":\\\"ad_click\\\"}\"");
                    }

                    @Override
                    public void onAdClosed() {
                        mIsLoaded = false;
                        // load emits ad_request synchronously, so script sees ad_request before
                        // this ad_close.
                        load();
                        Utils.emitJs("AdmobCall.insert", "\"{\\\"code\\\":\\\"ad_close\\\"}\"");
                    }
                });
            }
        });
    }

    public boolean getIsLoaded() {
        // The check is posted to the UI thread while the flag is returned straight away. When this
        // is called from another thread, a stale true is corrected only for later calls.
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd.isLoaded() == false) {
                    mIsLoaded = false;
                    load();
                }
            }
        });
        return mIsLoaded;
    }

    public void load() {
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        Utils.emitJs("AdmobCall.insert", "\"{\\\"code\\\":\\\"ad_request\\\"}\"");
    }

    public void reload() {
        // The Handler binds to the looper of the thread calling reload, here the one delivering
        // onAdFailedToLoad. 40000 ms is a 40-second wait before the next request.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                load();
            }
        }, 40000);
    }

    public void play() {
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The local flag and the SDK's own state must both be true. Otherwise the call
                // does nothing and emits no event.
                if (mIsLoaded == true && mInterstitialAd.isLoaded() == true) {
                    mInterstitialAd.show();
                }
            }
        });
    }
}
