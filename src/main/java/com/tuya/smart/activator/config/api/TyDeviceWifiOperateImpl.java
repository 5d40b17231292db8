/*
 * Forwards Wi-Fi change requests for a device, identified by MAC, to a micro-service that is
 * looked up once by interface name when the lazily created singleton is first used.
 */
package com.tuya.smart.activator.config.api;

import android.app.Activity;

import com.tuya.smart.api.service.MicroServiceManager;

public class TyDeviceWifiOperateImpl implements ITyWifiOperate {

    private TyActivatorWifiOperateService mTyWifiOperateService;

    public static ITyWifiOperate getInstance() {
        return SingletonClassInstance.instance;
    }

    private TyDeviceWifiOperateImpl() {
        mTyWifiOperateService = (TyActivatorWifiOperateService) MicroServiceManager.getInstance().findServiceByInterface(TyActivatorWifiOperateService.class.getName());
    }

    private static class SingletonClassInstance {
        private static final TyDeviceWifiOperateImpl instance = new TyDeviceWifiOperateImpl();
    }

    @Override
    public void startWifiChangeOperate(Activity activity, String mac, ITyWifiOperateCallback iTyWifiOperateCallback) {
        // If no service was found, the call returns silently and iTyWifiOperateCallback is never
        // called.
        if (mTyWifiOperateService != null) {
            mTyWifiOperateService.startWifiChangeOperate(activity, mac, iTyWifiOperateCallback);
        }
    }
}
