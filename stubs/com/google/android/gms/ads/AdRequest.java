// Stand-in for the Google Mobile Ads SDK: an ad service is not rebuilt, and the SDK is not used
// here. Only what the AdMob bridges call.
package com.google.android.gms.ads;

public class AdRequest {

    /**
     * The error code of a request that cannot be made, such as one without an ad unit id.
     */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
