// Stand-in for the Cocos2d-x engine's script bridge: there is no script VM here, so each script
// that would run is written to the log under TAG instead.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "evalString";

    public static void evalString(String script) {
        Log.d(TAG, script);
    }
}
