// Stand-in for the cloud SDK (not served): TuyaCache, written from its callers: the app's
// in-memory cache of values by key.
package com.tuya.smart.android.common.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TuyaCache implements java.io.Serializable {
    private static final TuyaCache INSTANCE = new TuyaCache();
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public static TuyaCache getInstance() { return INSTANCE; }

    public void putKey(String key, Object value) {
        if (value == null) values.remove(key); else values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getKey(String key) { return (T) values.get(key); }
}
