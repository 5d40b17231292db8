/*
 * Keeps one shared list of listeners and calls each one on notification. Adding, removing and
 * notifying all lock the same instance, so a list change from another thread cannot interleave
 * with a notification pass.
 */
package com.amap.api.mapcore2d;

import java.util.ArrayList;
import java.util.Iterator;

class CallbackManager2 {
    private static CallbackManager2 INSTANCE = new CallbackManager2();
    private ArrayList<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onNotify();
    }

    public static CallbackManager2 getInstance() {
        return INSTANCE;
    }

    public synchronized void notifyListeners() {
        Iterator<Listener> it = this.listeners.iterator();
        while (it.hasNext()) {
            Listener listener = it.next();
            if (listener != null) {
                listener.onNotify();
            }
        }
    }

    public synchronized void removeListener(Listener listener) {
        if (listener != null) {
            // Because addListener accepts the same listener more than once, this removes only its
            // first occurrence.
            this.listeners.remove(listener);
        }
    }

    public synchronized void addListener(Listener listener) {
        if (listener != null) {
            this.listeners.add(listener);
        }
    }
}
