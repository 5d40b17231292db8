/*
 * Holds the display-settings listeners and fans out change and removal events to them.
 * Registration ignores null and duplicate listeners. Notification catches each listener's
 * exception, so one failing listener does not stop the others.
 */
package com.tuya.smart.commonbiz.manager.infrared;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.commonbiz.api.infrared.OnInfraredSubDevDisplaySettingsListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InfraredSubDevListenerInfo {
    private final static String TAG = "InfraredSubDevListenerInfo";

    /**
     * CopyOnWriteArrayList lets listeners register or unregister during a notification. The loop
     * iterates a snapshot, so such changes apply from the next event on.
     */
    private final List<OnInfraredSubDevDisplaySettingsListener> mListeners = new CopyOnWriteArrayList<>();

    public final void addInfraredSubDevDisplayChangeListener(OnInfraredSubDevDisplaySettingsListener listener) {
        if (listener == null) {
            return;
        }
        // Duplicates are found by equals, so a listener registered twice is still called once per
        // event.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public final void clearInfraredSubDevDisplayChangeListener() {
        mListeners.clear();
    }

    public final void notifyInfraredSubDevDisplaySettingsChanged(Long homeId,
                                                                 String gwId,
                                                                 Boolean shown) {
        for (OnInfraredSubDevDisplaySettingsListener listener : mListeners) {
            if (listener != null) {
                // An exception is logged and swallowed for each listener in turn, so later
                // listeners still run.
                try {
                    listener.onDisplaySettingsChanged(homeId, gwId, shown);
                } catch (Exception e) {
                    L.e(TAG, e.getMessage(), e);
                }
            }
        }
    }

    public final void notifyInfraredSubDevDisplaySettingsRemoved(Long homeId, String gwId) {
        for (OnInfraredSubDevDisplaySettingsListener listener : mListeners) {
            if (listener != null) {
                try {
                    listener.onDisplaySettingsRemoved(homeId, gwId);
                } catch (Exception e) {
                    L.e(TAG, e.getMessage(), e);
                }
            }
        }
    }

    public final void removeInfraredSubDevDisplayChangeListener(OnInfraredSubDevDisplaySettingsListener listener) {
        if (listener == null) {
            return;
        }
        // Removal is by equals, and removing a listener that was never registered does nothing.
        mListeners.remove(listener);
    }
}
