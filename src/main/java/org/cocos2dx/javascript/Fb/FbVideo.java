/*
 * Manages rewarded video ads with server-side reward callbacks per placement id, forwarding each
 * event to JavaScript on the "FBADCall.video" channel. load creates an ad, attaches the shared
 * listener and reward data, and keeps it in _loadvideos until the SDK answers. onAdLoaded then
 * moves it to _videos, and onError drops it and retries after 40 seconds. play shows a ready ad on
 * the UI thread and stores its placement in _onPlaying, which the close callback uses to evict the
 * shown ad and request a replacement. isLoaded reports readiness and requests a new ad when the
 * cached one is invalidated.
 */
package org.cocos2dx.javascript.Fb;

import android.os.Handler;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.S2SRewardedVideoAdListener;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Utils;

public class FbVideo {
    /**
     * Ads ready to show, keyed by placement id; onAdLoaded stores the ad that loaded here.
     */
    static private Map<String, RewardedVideoAd> _videos = new HashMap<String, RewardedVideoAd>();
    /**
     * Requests in flight, keyed by placement id; load does not consult this map, so two load calls
     * for one slot start two requests and the later put replaces the first entry.
     */
    static private Map<String, RewardedVideoAd> _loadvideos = new HashMap<String, RewardedVideoAd>();
    /**
     * Placement of the ad last passed to show; the close callback has no ad argument, so it evicts
     * and reloads by this value.
     */
    static private String _onPlaying = "";

    /**
     * A single instance serves every placement, so state is found through the maps and _onPlaying.
     */
    static private class FbVideoListener implements S2SRewardedVideoAdListener {
        @Override
        public void onRewardedVideoCompleted() {
            // Rewarded Video View Complete - the video has been played to the end.
            Log.d("nagalog", "Rewarded video completed!");
            // Fires when playback reaches the end, separately from the server's reward verdict
            // below.
            Utils.emitJs("FBADCall.video", "\"{\\\"code\\\":\\\"ad_complete\\\"}\"");
        }

        @Override
        public void onRewardServerSuccess() {
            // Server-side outcome for the reward data attached in load, reported apart from
            // playback completion.
            Utils.emitJs("FBADCall.video", "\"{\\\"code\\\":\\\"ad_award_succ\\\"}\"");
        }

        @Override
        public void onRewardServerFailed() {
            Utils.emitJs("FBADCall.video", "\"{\\\"code\\\":\\\"ad_award_fail\\\"}\"");
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // Rewarded Video View Error
            Log.e("nagalog", "Rewarded video ad failed to load: " + adError.getErrorMessage());
            // Dropping the pending entry before scheduling the retry leaves only the cached map
            // holding ready ads.
            _loadvideos.remove(ad.getPlacementId());
            _reload(ad.getPlacementId());
            Utils.emitJs("FBADCall.video", "\"{\\\"code\\\":\\\"ad_error\\\"}\"");
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Rewarded Video View is loaded and ready to be displayed
            _videos.put(ad.getPlacementId(), (RewardedVideoAd) ad);
            // Clearing the pending entry after caching means the slot is tracked as ready only.
            _loadvideos.remove(ad.getPlacementId());
            Log.d("nagalog", "Rewarded video ad is loaded and ready to be displayed!");
            Utils.emitJs("FBADCall.video", "\"{\\\"code\\\":\\\"ad_ready\\\"}\"");
        }

        @Override
        public void onAdClicked(Ad ad) {
            // Rewarded Video View Clicked
            Log.d("nagalog", "Rewarded video ad clicked!");
            Utils.emitJs("FBADCall.video", "\"{\\\"code\\\":\\\"ad_click\\\"}\"");
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            // Rewarded Video View Impression
            Log.d("nagalog", "Rewarded video ad impression logged!");
            // The impression callback, not a display callback, is what this class reports as
            // ad_show.
            Utils.emitJs("FBADCall.video", "\"{\\\"code\\\":\\\"ad_show\\\"}\"");
        }

        @Override
        public void onRewardedVideoClosed() {
            // Rewarded Video View Closed
            Log.d("nagalog", "Rewarded video ad closed!");
            // Evicting before reload ensures play cannot reuse the shown ad, and the next
            // onAdLoaded fills the slot again.
            _videos.remove(_onPlaying);
            load(_onPlaying);
            Utils.emitJs("FBADCall.video", "\"{\\\"code\\\":\\\"ad_close\\\"}\"");
        }
    }

    static private FbVideoListener _videoListener = new FbVideoListener();

    static public void load(final String slotId) {
        Log.d("nagalog", "Rewarded video ad request:" + slotId);
        // A new ad object is created on each call, even when a request for this slot is still
        // pending.
        RewardedVideoAd ad = new RewardedVideoAd(AppActivity.app, slotId);
        ad.setAdListener(_videoListener);
        // Held until the request answers.
        _loadvideos.put(slotId, ad);
        // Reward data is attached before loadAd, so the request carries it.
        ad.setRewardData(
                new RewardData(
                        "YOUR_USER_ID",
                        "YOUR_REWARD"
                ));
        ad.loadAd();
        Utils.emitJs("FBADCall.video", "\"{\\\"code\\\":\\\"ad_request\\\"}\"");
    }

    static public void play(final String slotId) {
        Log.d("nagalog", "Rewarded video ad play:" + slotId);
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final RewardedVideoAd ad = _videos.get(slotId);
                // An ad that is missing, invalidated or not yet loaded is skipped without emitting
                // any event.
                if (ad != null && !ad.isAdInvalidated() && ad.isAdLoaded()) {
                    _onPlaying = ad.getPlacementId();
                    ad.show();
                }
            }
        });

    }

    /**
     * Returns true only for a cached ad that is loaded and not invalidated; an invalidated one
     * triggers load, yet this call still returns false until the new ad replaces it.
     */
    static public boolean isLoaded(String slotId) {
        Log.d("nagalog", "Rewarded video ad isLoaded:" + slotId);

        RewardedVideoAd ad = _videos.get(slotId);
        if (ad == null) {
            Log.d("nagalog", "Rewarded video ad isLoaded:" + 1);

            return false;
        }
        if (!ad.isAdLoaded()) {
            return false;
        }
        if (ad.isAdInvalidated()) {
            Log.d("nagalog", "Rewarded video ad isLoaded:" + 3);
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
