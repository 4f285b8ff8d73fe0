/*
 * Checks that starting the activity sets AppActivity.app and that one bridge event becomes one
 * logged script call.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.cocos2dx.javascript.Fb.FbVideo;
import org.junit.Test;

import java.util.List;

public class AppActivityTest extends ScriptTestBase {

    @Test
    public void startSetsTheActivityTheBridgesUse() {
        assertSame(activity, AppActivity.app);
    }

    @Test
    public void anEventRunsAsAScriptCall() {
        FbVideo.load("e1");

        // No idle() is needed, because on the main thread the UI-thread task runs at once.
        assertEquals(List.of("FBADCall.video(\"{\\\"code\\\":\\\"ad_request\\\"}\")"), scripts());
    }
}
