/*
 * Holds a single process-wide listener that the device-adding flow notifies when devices are
 * added, when a device panel should open, and when room data changes. It also launches that flow
 * through the URL router.
 */
package com.tuya.smart.activator.config.api;

import android.app.Activity;

import com.tuya.smart.api.router.UrlRouter;

import java.util.List;

public class TuyaDeviceActivatorImpl {
    public final static long NONE_FAMILY_ID = 0L;
    private ITuyaDeviceActiveListener listener;

    /**
     * A holder class creates the instance on the first call to getInstance, using
     * class-initialisation rules.
     */
    private static class SingletonClassInstance {
        private static final TuyaDeviceActivatorImpl instance = new TuyaDeviceActivatorImpl();
    }

    public static TuyaDeviceActivatorImpl getInstance() {
        return SingletonClassInstance.instance;
    }

    /**
     * Each notify method does nothing while no listener is set, so events sent before setListener
     * are dropped, not queued.
     */
    public void activeDeviceSuccess(List<String> list) {
        if (listener != null) {
            listener.onDevicesAdd(list);
        }
    }

    public void openDevicePanel(String devId) {
        if (listener != null) {
            listener.onOpenDevicePanel(devId);
        }
    }

    public void refreshRoomData() {
        if (listener != null) {
            listener.onRoomDataUpdate();
        }
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one. Passing null stops all
     * notifications.
     */
    public void setListener(ITuyaDeviceActiveListener listener) {
        this.listener = listener;
    }

    void startAction(Activity activity) {
        UrlRouter.execute(UrlRouter.makeBuilder(activity, "config_device"));
    }
}
