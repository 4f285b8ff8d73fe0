// Stand-in for the Google Mobile Ads SDK: an ad service is not rebuilt, and the SDK is not used
// here. Only what the AdMob bridges call.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

/**
 * A banner. It draws nothing; a tap (performClick) goes through the clicked ad and back.
 */
public class AdView extends View {

    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The stand-in draws nothing, so the size is not used.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Answers later on the main looper: loaded, or failed when there is no ad unit id.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (TextUtils.isEmpty(adUnitId)) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            } else {
                adListener.onAdLoaded();
            }
        });
    }

    /**
     * Releases the banner: a load still under way no longer reports.
     */
    public void destroy() {
        destroyed = true;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        adListener.onAdClicked();
        adListener.onAdOpened();
        adListener.onAdLeftApplication();
        adListener.onAdClosed();
        return handled;
    }
}
