/*
 * Forwards activation requests to a micro-service that is looked up by interface name when the
 * singleton is first used.
 */
package com.tuya.smart.activator.config.api;

import android.app.Activity;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

class TyDeviceActivatorImpl implements ITyActivator {

    private TyDeviceActivatorService mTyDeviceActivatorService;

    public static ITyActivator getInstance() {
        return SingletonClassInstance.instance;
    }

    private TyDeviceActivatorImpl() {
        // The lookup runs only once, so if it returns null, this instance stays unable to act for
        // the life of the process.
        mTyDeviceActivatorService = (TyDeviceActivatorService) MicroServiceManager.getInstance().findServiceByInterface(TyDeviceActivatorService.class.getName());
    }

    private static class SingletonClassInstance {
        private static final TyDeviceActivatorImpl instance = new TyDeviceActivatorImpl();
    }

    @Override
    public void startActivator(Activity activity, List<DeviceBean> deviceBeanList, IResponse iResponse) {
        // When the service is missing, the call returns without invoking iResponse, so callers get
        // no success or error callback.
        if (mTyDeviceActivatorService != null) {
            mTyDeviceActivatorService.startActivator(activity, deviceBeanList, iResponse);
        }
    }
}
