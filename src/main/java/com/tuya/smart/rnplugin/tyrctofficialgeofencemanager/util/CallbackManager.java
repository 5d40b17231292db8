/*
 * Keeps success and failure React callbacks in two maps keyed by a caller-chosen string, so a
 * result arriving later can be routed to the callbacks saved for that key; getInstance returns one
 * shared instance.
 */
package com.tuya.smart.rnplugin.tyrctofficialgeofencemanager.util;

import com.facebook.react.bridge.Callback;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {

    /**
     * Holder class: the instance is created on the first getInstance call, with class
     * initialization guarding it.
     */
    private static class SingleInstance {
        private static final CallbackManager INSTANCE = new CallbackManager();
    }

    public static CallbackManager getInstance() {
        return SingleInstance.INSTANCE;
    }

    private final Map<String, Callback> mSuccessCache;
    private final Map<String, Callback> mFailureCache;

    public CallbackManager() {
        mSuccessCache = new HashMap<>(8);
        mFailureCache = new HashMap<>(8);
    }

    public Callback obtainFailureCallback(String key) {
        return mFailureCache.get(key);
    }

    public Callback obtainSuccessCallback(String key) {
        return mSuccessCache.get(key);
    }

    public void saveFailureCallback(String key, Callback callback) {
        // Saving again under the same key replaces the earlier callback; the obtain methods return
        // null for keys never saved.
        mFailureCache.put(key, callback);
    }

    public void saveSuccessCallback(String key, Callback callback) {
        mSuccessCache.put(key, callback);
    }
}
