// Stand-in for the Facebook Audience Network SDK: an ad service is not rebuilt, and the SDK is not
// used here. Only what the Facebook bridges call.
package com.facebook.ads;

/**
 * Who is rewarded and with what, for the reward server to check.
 */
public class RewardData {

    private final String userId;

    /**
     * The stand-in's reward server checks only the user, so the currency is not kept.
     */
    public RewardData(String userId, String currency) {
        this.userId = userId;
    }

    String getUserId() {
        return userId;
    }
}
