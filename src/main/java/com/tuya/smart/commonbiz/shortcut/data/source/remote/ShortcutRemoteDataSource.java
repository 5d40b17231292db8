/*
 * A lazily created single remote source that answers family-by-device lookups by delegating to one
 * DeviceBusiness it owns. The instance and its DeviceBusiness are created together on the first
 * getInstance call and are never replaced.
 */
package com.tuya.smart.commonbiz.shortcut.data.source.remote;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.commonbiz.shortcut.data.source.ShortcutDataSource;
import com.tuya.smart.commonbiz.shortcut.device.domain.business.DeviceBusiness;
import com.tuya.smart.commonbiz.shortcut.device.domain.model.GroupBean;

public class ShortcutRemoteDataSource implements ShortcutDataSource {
    private DeviceBusiness mDeviceBusiness;

    private static volatile ShortcutRemoteDataSource INSTANCE;

    private ShortcutRemoteDataSource() {
        this.mDeviceBusiness = new DeviceBusiness();
    }


    /**
     * The volatile field plus double-checked locking yields one instance even when several threads
     * race the first call.
     */
    public static ShortcutRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            synchronized (ShortcutRemoteDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ShortcutRemoteDataSource();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void getFamilyByDevice(String devId, Business.ResultListener<GroupBean> resultListener) {
        mDeviceBusiness.getFamilyByDevice(devId, resultListener);
    }
}
