/*
 * Checks that the Facebook interstitial and rewarded-video bridges send SDK events to the script
 * as codes and request the next ad after each show. It also checks that a failed load is retried
 * after 40 seconds and that an ad the SDK has invalidated is reloaded.
 */
package org.cocos2dx.javascript.Fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.javascript.ScriptTestBase;
import org.junit.Test;

import java.time.Duration;
import java.util.List;

public class FbTest extends ScriptTestBase {

    @Test
    public void interstitialPlaysAndLoadsTheNextOne() {
        FbInsert.load("f1");
        idle();
        assertTrue(FbInsert.isLoaded("f1"));

        FbInsert.play("f1");
        idle();
        assertEquals(List.of("ad_request", "ad_ready", "ad_show", "ad_request", "ad_dismiss", "ad_ready"),
                codes("FBADCall.insert"));
    }

    @Test
    public void interstitialAsksOnceWhileARequestIsInFlight() {
        FbInsert.load("f2");
        FbInsert.load("f2");
        idle();
        assertEquals(List.of("ad_request", "ad_ready"), codes("FBADCall.insert"));
    }

    @Test
    public void interstitialThatFailsToLoadIsAskedForAgainAfter40Seconds() {
        FbInsert.load("");
        idleFor(Duration.ofSeconds(39));
        assertFalse(FbInsert.isLoaded(""));
        assertEquals(List.of("ad_request", "ad_error"), codes("FBADCall.insert"));

        idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("ad_request", "ad_error", "ad_request", "ad_error"), codes("FBADCall.insert"));
    }

    @Test
    public void interstitialInvalidatedAfterAnHourIsNotShownButReloaded() {
        FbInsert.load("f3");
        // 61 minutes passes the SDK's one-hour validity, so isAdInvalidated is true when play
        // runs.
        idleFor(Duration.ofMinutes(61));
        FbInsert.play("f3");
        idle();
        assertFalse(FbInsert.isLoaded("f3"));
        idle();
        assertEquals(List.of("ad_request", "ad_ready", "ad_request", "ad_ready"), codes("FBADCall.insert"));
    }

    @Test
    public void rewardedVideoPlaysToTheServersRewardAndLoadsTheNextOne() {
        // Playing before any load sends no video code, so the expected list starts with the load's
        // ad_request.
        FbVideo.play("g0");
        FbVideo.load("g1");
        idle();
        assertTrue(FbVideo.isLoaded("g1"));

        FbVideo.play("g1");
        idle();
        // ad_award_succ is expected here, and the SDK reaches its server-success callback only
        // when the reward data names a user. The next request comes before ad_close.
        assertEquals(List.of("ad_request", "ad_ready", "ad_show", "ad_complete", "ad_award_succ",
                "ad_request", "ad_close", "ad_ready"), codes("FBADCall.video"));
    }

    @Test
    public void rewardedVideoAskedForTwiceBeforeItLoadsIsStillReady() {
        FbVideo.load("g2");
        FbVideo.load("g2");
        idle();
        assertTrue(FbVideo.isLoaded("g2"));
    }
}
