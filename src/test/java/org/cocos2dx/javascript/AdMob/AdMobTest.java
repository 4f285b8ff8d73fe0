/*
 * Checks that the AdMob banner, interstitial and rewarded-video bridges turn SDK events into
 * script codes, in order. The SDK posts every load and show answer to the main looper, so each
 * step runs idle() or idleFor() before reading codes(). An empty ad unit id is how a load is made
 * to fail.
 */
package org.cocos2dx.javascript.AdMob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.cocos2dx.javascript.ScriptTestBase;
import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class AdMobTest extends ScriptTestBase {

    @Test
    public void bannerShowsOneViewAtTheBottomAndReportsItsEvents() {
        AdMobBanner.load("b1");
        idle();
        List<AdView> banners = banners(activity.findViewById(android.R.id.content));
        assertEquals(1, banners.size());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ((View) banners.get(0).getParent()).getLayoutParams();
        // Only the vertical bits are compared, so any horizontal gravity passes.
        assertEquals(Gravity.BOTTOM, params.gravity & Gravity.VERTICAL_GRAVITY_MASK);
        assertEquals(List.of("ad_request", "ad_ready"), codes("AdmobCall.banner"));

        // A second load must replace the banner rather than stack another: there is still one
        // AdView, and it is a different instance.
        AdMobBanner.load("b2");
        idle();
        List<AdView> replaced = banners(activity.findViewById(android.R.id.content));
        assertEquals(1, replaced.size());
        assertNotSame(banners.get(0), replaced.get(0));

        // The tap fires clicked, opened, left-application and closed at once, and these are
        // expected as ad_click, ad_show, ad_close.
        replaced.get(0).performClick();
        // An empty ad unit id makes the AdView report ERROR_CODE_INVALID_REQUEST, which is
        // expected as ad_error.
        AdMobBanner.load("");
        idle();
        assertEquals(List.of("ad_request", "ad_ready", "ad_request", "ad_ready",
                "ad_click", "ad_show", "ad_close", "ad_request", "ad_error"), codes("AdmobCall.banner"));
    }

    @Test
    public void interstitialPlaysAndLoadsTheNextOne() {
        AdMobInsert.load("i1");
        idle();
        assertTrue(AdMobInsert.isLoaded("i1"));
        assertFalse(AdMobInsert.isLoaded("unknown"));

        AdMobInsert.play("i1");
        idle();
        // The next ad is requested between show and close, inside the one posted show task. Its
        // ad_ready comes after, from a later post.
        assertEquals(List.of("ad_request", "ad_ready", "ad_show", "ad_request", "ad_close", "ad_ready"),
                codes("AdmobCall.insert"));
    }

    @Test
    public void interstitialThatFailsToLoadIsAskedForAgainAfter40Seconds() {
        AdMobInsert.load("");
        idle();
        AdMobInsert.play("");
        // At 39 seconds only the first attempt has run; one more second brings the retry.
        idleFor(Duration.ofSeconds(39));
        assertEquals(List.of("ad_request", "ad_error"), codes("AdmobCall.insert"));

        idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("ad_request", "ad_error", "ad_request", "ad_error"), codes("AdmobCall.insert"));
    }

    @Test
    public void rewardedVideoIsLoadedUntilItPlaysThrough() {
        assertFalse(AdMobVideo.isLoaded("v2"));
        AdMobVideo.load("v2");
        idle();
        assertTrue(AdMobVideo.isLoaded("v2"));

        AdMobVideo.play("v2");
        idle();
        assertFalse(AdMobVideo.isLoaded("v2"));
        assertEquals(List.of("ad_request", "ad_ready", "ad_show", "ad_complete", "ad_award_succ", "ad_close"),
                codes("AdmobCall.video"));

        AdMobVideo.play("v2");
        idle();
        // With nothing loaded, play is expected to send ad_toJs_ready as the seventh code.
        assertEquals("ad_toJs_ready", codes("AdmobCall.video").get(6));
    }

    /**
     * Collects AdViews depth-first; a leaf that is not an AdView adds nothing.
     */
    private static List<AdView> banners(View view) {
        List<AdView> banners = new ArrayList<>();
        if (view instanceof AdView) {
            banners.add((AdView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                banners.addAll(banners(group.getChildAt(i)));
            }
        }
        return banners;
    }
}
