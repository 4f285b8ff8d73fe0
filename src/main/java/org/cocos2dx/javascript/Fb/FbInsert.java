/*
 * Manages Facebook Audience Network interstitial ads per placement id and reports each lifecycle
 * event to the JavaScript side through Utils.emitJs on the "FBADCall.insert" channel. load creates
 * an ad and parks it in _load until the SDK answers. The shared listener then moves it into _cache
 * on success, or drops it and schedules a retry 40 seconds later on error. play shows a cached ad
 * on the UI thread and records its placement in _onPlaying, so the dismiss callback knows which
 * entry to evict and reload. isLoaded checks the cache and starts a fresh load when the cached ad
 * has been invalidated.
 */
package org.cocos2dx.javascript.Fb;

import android.os.Handler;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Utils;

public class FbInsert {
    /**
     * Ads that finished loading, keyed by placement id; play and isLoaded read only this map.
     */
    static private Map<String, InterstitialAd> _cache = new HashMap<>();
    /**
     * Requests in flight, keyed by placement id; a non-null entry makes load return early, so one
     * slot never has two concurrent requests.
     */
    static private Map<String, InterstitialAd> _load = new HashMap<>();
    /**
     * Placement of the ad last passed to show; the dismiss handler evicts and reloads by this
     * value rather than by its ad argument.
     */
    static private String _onPlaying = "";

    /**
     * A single instance serves every placement, so callbacks find their state by placement id.
     */
    static private class InsertListener implements InterstitialAdListener {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
            Utils.emitJs("FBADCall.insert", "\"{\\\"code\\\":\\\"ad_show\\\"}\"");
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // Evicting before load means play cannot reuse the dismissed ad, and the next
            // onAdLoaded fills the slot again.
            _cache.remove(_onPlaying);
            load(_onPlaying);
            Utils.emitJs("FBADCall.insert", "\"{\\\"code\\\":\\\"ad_dismiss\\\"}\"");
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            Log.d("nagalog", "FbInsert error:" + adError.getErrorMessage());
            // Removing the pending entry is what lets the delayed retry get past the duplicate
            // guard in load.
            _load.remove(ad.getPlacementId());
            _reload(ad.getPlacementId());
            Utils.emitJs("FBADCall.insert", "\"{\\\"code\\\":\\\"ad_error\\\"}\"");
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Interstitial ad is loaded and ready to be displayed
            _cache.put(ad.getPlacementId(), _load.get(ad.getPlacementId()));
            // Clearing the pending entry after caching lets a later load request a new ad for this
            // slot.
            _load.remove(ad.getPlacementId());
            Utils.emitJs("FBADCall.insert", "\"{\\\"code\\\":\\\"ad_ready\\\"}\"");
        }

        @Override
        public void onAdClicked(Ad ad) {
            Utils.emitJs("FBADCall.insert", "\"{\\\"code\\\":\\\"ad_click\\\"}\"");
        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    }

    static private InterstitialAdListener _listener = new InsertListener();

    static public void load(final String slotId) {
        Log.d("nagalog", "Insert ad request:" + slotId);

        if (_load.get(slotId) != null) {
            return;
        }

        InterstitialAd interstitialAd = new InterstitialAd(AppActivity.app, slotId);

        interstitialAd.setAdListener(_listener);

        _load.put(slotId, interstitialAd);
        interstitialAd.loadAd();
        Utils.emitJs("FBADCall.insert", "\"{\\\"code\\\":\\\"ad_request\\\"}\"");
    }

    static public void play(final String slotId) {
        Log.d("nagalog", "Insert ad play:" + slotId);
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final InterstitialAd interstitialAd = _cache.get(slotId);
                // An ad that is missing, invalidated or not yet loaded is skipped without emitting
                // any event.
                if (interstitialAd != null && !interstitialAd.isAdInvalidated() && interstitialAd.isAdLoaded()) {
                    _onPlaying = interstitialAd.getPlacementId();
                    interstitialAd.show();
                }
            }
        });

    }

    /**
     * Returns true only for a cached ad that is loaded and not invalidated; an invalidated one
     * triggers load, yet this call still returns false, and the stale entry stays until onAdLoaded
     * overwrites it.
     */
    static public boolean isLoaded(String slotId) {
        Log.d("nagalog", "Insert ad isLoaded:" + slotId);

        InterstitialAd interstitialAd = _cache.get(slotId);
        if (interstitialAd == null) {
            Log.d("nagalog", "Insert ad isLoaded:" + 1);

            return false;
        }
        if (!interstitialAd.isAdLoaded()) {
            return false;
        }
        if (interstitialAd.isAdInvalidated()) {
            Log.d("nagalog", "Insert ad isLoaded:" + 3);
            load(slotId);
            return false;
        }

        return true;
    }

    static public void _reload(final String slotId) {
        // Retries after 40000 ms (40 s) on the thread whose Looper this Handler binds to at
        // creation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                load(slotId);
            }
        }, 40000);
    }
}
