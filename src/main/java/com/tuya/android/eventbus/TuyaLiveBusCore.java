/*
 * Process-wide registry that maps channel keys to shared TuyaLiveData channels, creating each one
 * on first request. A holder class lazily provides the single instance. with() creates a channel
 * once per key under the instance lock, and remove() drops it, so the next with() for that key
 * makes a fresh one.
 */
package com.tuya.android.eventbus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class TuyaLiveBusCore {
    private final Map<String, TuyaLiveData<Object>> busMap = new ConcurrentHashMap<>(16);

    private static final class InstanceHolder {
        private static final TuyaLiveBusCore INSTANCE = new TuyaLiveBusCore();
    }

    static TuyaLiveBusCore getDefault() {
        return TuyaLiveBusCore.InstanceHolder.INSTANCE;
    }
    private TuyaLiveBusCore() {
    }

    synchronized <T> TuyaLiveData<T> with(String key, Class<T> type) {
        if (!busMap.containsKey(key)) {
            busMap.put(key, new TuyaLiveData<Object>(key));
        }
        // The Class argument is not checked here, so a key first used with one type returns the
        // same channel when asked with any other type.
        return (TuyaLiveData<T>) busMap.get(key);
    }
    void remove(String key) {
        busMap.remove(key);
    }

    void remove(TuyaLiveData liveData) {
        remove(liveData.getChannelName());
    }
    TuyaLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    <T> TuyaLiveData<T> with(Class<T> type) {
        return with(type.getName(), type);
    }
}
