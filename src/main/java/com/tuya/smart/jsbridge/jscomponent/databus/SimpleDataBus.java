package com.tuya.smart.jsbridge.jscomponent.databus;

import java.util.HashMap;
import java.util.Map;

/** Hands data posted under a key (a popup's id) to the observer waiting on that key. */
public class SimpleDataBus {
    public interface Observer {
        void onData(String data);
    }

    private final Map<String, Observer> mObservers = new HashMap<>();

    public void observe(String key, Observer observer) {
        mObservers.put(key, observer);
    }

    public void postData(String key, String data) {
        Observer observer = mObservers.get(key);
        if (observer != null) {
            observer.onData(data);
        }
    }
}
