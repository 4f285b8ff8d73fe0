// Stand-in for the Google Mobile Ads SDK: an ad service is not rebuilt, and the SDK is not used
// here. Only what the AdMob bridges call.
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * Full screen width at the height of a banner.
     */
    public static final AdSize SMART_BANNER = new AdSize();
}
