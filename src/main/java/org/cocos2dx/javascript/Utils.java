package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class Utils {

    /**
     * Has the game's script run name(arg) on the GL thread. arg is already a script literal, e.g.
     * a quoted JSON string.
     */
    public static void emitJs(final String name, final String arg) {
        AppActivity.app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(name + "(" + arg + ")");
            }
        });
    }
}
