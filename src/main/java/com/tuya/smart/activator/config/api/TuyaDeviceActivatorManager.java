/*
 * Static entry point that stores the activation listener on the shared implementation singleton
 * and starts the configuration flow. It also returns the singletons for activation, discovery and
 * Wi-Fi operations.
 */
package com.tuya.smart.activator.config.api;

import android.app.Activity;

public class TuyaDeviceActivatorManager {

    /**
     * 设置设备配网的回调
     *
     * @param listener
     */
    public static void setListener(ITuyaDeviceActiveListener listener) {
        TuyaDeviceActivatorImpl.getInstance().setListener(listener);
    }

    /**
     * Starts the flow by routing to the "config_device" page through the shared implementation.
     */
    public static void startDeviceActiveAction(Activity activity, long familyId) {
        TuyaDeviceActivatorImpl.getInstance().startAction(activity);
    }

    @Deprecated
    public static void startDeviceActiveAction(Activity activity, long familyId, ITuyaDeviceActiveListener listener) {
        // Routes to the same page as the two-argument overload.
        TuyaDeviceActivatorImpl.getInstance().startAction(activity);
    }


    public static ITyActivator getActivatorManager() {
        return TyDeviceActivatorImpl.getInstance();
    }

    public static ITyDiscover getDiscoverManager() {
        return TyDeviceDiscoverImpl.getInstance();
    }

    public static ITyWifiOperate getWifiOperateManager() {
        return TyDeviceWifiOperateImpl.getInstance();
    }

}
