/*
 * Keeps one interstitial wrapper per slot id, so script can load, query and show interstitials for
 * different slots independently. load creates the wrapper on first use and reuses it on later
 * calls.
 */
package org.cocos2dx.javascript.AdMob;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class AdMobInsert {

    /**
     * Keyed by slot id. Entries are never removed, so repeated loads for the same slot share one
     * wrapper.
     */
    private static Map<String, AdMobInsertInstance> mInstances = new HashMap<>();
    public static void load(String slotId) {
        AdMobInsertInstance instance = mInstances.get(slotId);
        if (instance == null) {
            instance = new AdMobInsertInstance(slotId);
            mInstances.put(slotId, instance);
        }
        instance.load();
    }

    public static boolean isLoaded(String slotId) {
        Log.d("nagalog","AdmobCall insert isloaded:"+slotId);
        AdMobInsertInstance instance = mInstances.get(slotId);
        if (instance != null) {
            return instance.getIsLoaded();
        }
        // An id never passed to load reports not loaded.
        return false;
    }

    public static void play(String slotId) {
        Log.d("nagalog","AdmobCall insert play:"+slotId);
        AdMobInsertInstance instance = mInstances.get(slotId);
        instance.play();
    }
}
