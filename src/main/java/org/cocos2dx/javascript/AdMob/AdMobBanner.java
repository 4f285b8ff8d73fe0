/*
 * Shows one bottom-anchored smart banner for the Cocos JS layer and reports its lifecycle back to
 * script. init builds a full-width container pinned to the bottom centre of the activity content
 * and places the first AdView in it. load swaps that AdView for a fresh one on a new slot id, or
 * falls back to init when none exists yet. View work runs on the UI thread, and ad events are
 * relayed through Utils.emitJs to AdmobCall.banner as a JSON code string.
 */
package org.cocos2dx.javascript.AdMob;

import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Utils;

public class AdMobBanner {

    /**
     * Current banner view. It stays null until the first init body runs on the UI thread, and load
     * checks it to decide whether the container still has to be built.
     */
    private static AdView mAdView;
    /**
     * Container added to the activity by init. Later loads only clear and refill it, so it keeps
     * its bottom-centre layout.
     */
    private static FrameLayout viewGroup;

    public static void init(String slotId) {
        Log.d("nagalog", "admob banner init:"+slotId);
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // Width fills the parent and height wraps the banner, so with BOTTOM|CENTER the
                // strip sits along the bottom edge of the screen.
                layoutParams.gravity = Gravity.BOTTOM|Gravity.CENTER;
                viewGroup = new FrameLayout(AppActivity.app);
                AppActivity.app.addContentView(viewGroup, layoutParams);

                mAdView = new AdView(AppActivity.app);
                mAdView.setAdSize(AdSize.SMART_BANNER);
                mAdView.setAdUnitId(slotId);
                mAdView.setAdListener(listener);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                viewGroup.addView(mAdView);
            }
        });
    }

    public static void load(String slotId) {
        Log.d("nagalog", "admob banner load:"+slotId);
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdView == null) {
                    // init's runOnUiThread runs its body at once here, because this code is
                    // already on the UI thread.
                    init(slotId);
                } else {
                    // The old view is destroyed before it is replaced, and removeAllViews below
                    // detaches it so the container holds only the new banner.
                    mAdView.destroy();
                    mAdView = new AdView(AppActivity.app);
                    mAdView.setAdSize(AdSize.SMART_BANNER);
                    mAdView.setAdUnitId(slotId);
                    mAdView.setAdListener(listener);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mAdView.loadAd(adRequest);
                    viewGroup.removeAllViews();
                    viewGroup.addView(mAdView);
                }
            }
        });
        // Sent from the caller's thread right after posting, so script receives ad_request before
        // any ready or error event. The payload is a JSON object with a code field, written as an
        // escaped, double-quoted string.
        Utils.emitJs("AdmobCall.banner", "\"{\\\"code\\\":\\\"ad_request\\\"}\"");
    }

    /**
     * The static initialiser runs at class load, so this listener exists before init or load reads
     * it. The same instance serves every banner view created here.
     */
    private static AdListener listener = new AdListener() {
        @Override
        public void onAdLoaded() {
            Log.d("nagalog", "admob banner loaded");
            Utils.emitJs("AdmobCall.banner", "\"{\\\"code\\\":\\\"ad_ready\\\"}\"");
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Log.d("nagalog", "admob banner fail loaded");
            Utils.emitJs("AdmobCall.banner", "\"{\\\"code\\\":\\\"ad_error\\\"}\"");
        }

        @Override
        public void onAdOpened() {
            Log.d("nagalog", "admob banner opened");
            Utils.emitJs("AdmobCall.banner", "\"{\\\"code\\\":\\\"ad_show\\\"}\"");
        }

        @Override
        public void onAdClicked() {
            Log.d("nagalog", "admob banner clicked");
            Utils.emitJs("AdmobCall.banner", "\"{\\\"code\\\":\\\"ad_click\\\"}\"");
        }

        @Override
        public void onAdLeftApplication() {
            // Leaving the app is only logged; script hears no event for it.
            Log.d("nagalog", "admob banner left app");
        }

        @Override
        public void onAdClosed() {
            Log.d("nagalog", "admob banner closed");
            Utils.emitJs("AdmobCall.banner", "\"{\\\"code\\\":\\\"ad_close\\\"}\"");

        }
    };
}
