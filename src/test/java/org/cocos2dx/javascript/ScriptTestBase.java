package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts AppActivity before each test, as Android would, and reads what reached the script.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScriptTestBase {

    protected AppActivity activity;

    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** The scripts run so far, in order. */
    protected static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    /** The codes sent so far to the script function name, e.g. ad_ready, in order. */
    protected static List<String> codes(String name) {
        String prefix = name + "(\"{\\\"code\\\":\\\"";
        String suffix = "\\\"}\")";
        List<String> codes = new ArrayList<>();
        for (String script : scripts()) {
            if (script.startsWith(prefix) && script.endsWith(suffix)) {
                codes.add(script.substring(prefix.length(), script.length() - suffix.length()));
            }
        }
        return codes;
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    protected static void idleFor(Duration duration) {
        shadowOf(getMainLooper()).idleFor(duration);
    }
}
