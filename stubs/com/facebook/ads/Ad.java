// Stand-in for the Facebook Audience Network SDK: an ad service is not rebuilt, and the SDK is not
// used here. Only what the Facebook bridges call.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

/**
 * An ad for one placement: loaded, then shown once. A loaded ad is invalidated an hour after it
 * loaded.
 */
public abstract class Ad {

    private static final long VALID_FOR_MILLIS = 60 * 60 * 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    /**
     * SystemClock.elapsedRealtime() of the load that is ready to show, or -1 while none is.
     */
    private long loadedAt = -1;

    Ad(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    /**
     * Answers later on the main looper: loaded, or an error when there is no placement id.
     */
    public void loadAd() {
        mainHandler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                onLoadFailed(new AdError("No placement id"));
            } else {
                loadedAt = SystemClock.elapsedRealtime();
                onLoaded();
            }
        });
    }

    public boolean isAdLoaded() {
        return loadedAt >= 0;
    }

    public boolean isAdInvalidated() {
        return isAdLoaded() && SystemClock.elapsedRealtime() - loadedAt > VALID_FOR_MILLIS;
    }

    /**
     * Plays a loaded ad through on the main looper.
     */
    public boolean show() {
        if (!isAdLoaded()) {
            return false;
        }
        loadedAt = -1;
        mainHandler.post(this::play);
        return true;
    }

    abstract void onLoaded();

    abstract void onLoadFailed(AdError adError);

    abstract void play();
}
