/*
 * Adapts the home data manager to the device-data-source interface, so a repository can ask it for
 * a home's device list. One shared instance is kept, and reads pass straight through to the
 * manager.
 */
package com.tuya.smart.homepage.activationtip.model;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.homepage.activationtip.api.IDeviceDataSource;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

public class HomeDeviceDataSource implements IDeviceDataSource {
    private static volatile HomeDeviceDataSource mInstance;
    private ITuyaHomeDataManager tuyaHomeDataManager = null;

    private HomeDeviceDataSource(ITuyaHomeDataManager tuyaHomeDataManager) {
        this.tuyaHomeDataManager = tuyaHomeDataManager;
    }

    /**
     * The manager passed on the first call is kept, and later calls return that same instance
     * whatever they pass. The volatile field and the second null check inside the lock stop two
     * threads from each creating one.
     */
    public static HomeDeviceDataSource getInstance(ITuyaHomeDataManager tuyaHomeDataManager) {
        if (null == mInstance) {
            synchronized (HomeDeviceDataSource.class) {
                if (null == mInstance) {
                    mInstance = new HomeDeviceDataSource(tuyaHomeDataManager);
                }
            }
        }
        return mInstance;
    }

    @Override
    public List<DeviceBean> getHomeDeviceList(long homeId) {
        L.d("HomeDeviceDataSource", "getHomeDeviceList:" + homeId);
        if (tuyaHomeDataManager != null) {
            return tuyaHomeDataManager.getHomeDeviceList(homeId);
        }
        // Returns null when no manager was supplied, and the repository treats that the same as an
        // empty list.
        return null;
    }
}
