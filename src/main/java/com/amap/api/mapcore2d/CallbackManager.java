/*
 * Process-wide singleton registry of refresh listeners: notifyListeners calls onRefresh on each
 * non-null listener, and removeListener drops one. Both lock the same instance, so a removal waits
 * until a notification pass has finished.
 */
package com.amap.api.mapcore2d;

import java.util.ArrayList;

class CallbackManager {
	
	private static CallbackManager instance = new CallbackManager();

	private ArrayList<Callback2> listeners = new ArrayList<Callback2>();
	
	public interface Callback2 {
        void onRefresh();
    }
	
	public static CallbackManager getInstance() {
        return instance;
    }
	
	public synchronized void notifyListeners() {
        for (Callback2 mCallback : listeners) {
            if (mCallback != null) {
                mCallback.onRefresh();
            }
        }
    }
	
	public synchronized void removeListener(Callback2 mCallback) {
        if (mCallback != null) {
            listeners.remove(mCallback);
        }
    }
}
