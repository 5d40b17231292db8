/*
 * Filters a home's device list for display. Devices that the IPC sub-device display manager does
 * not flag as IPC sub-devices pass through unchanged. Flagged devices are kept only if the
 * manager's per-home display setting for their device id is true. The manager comes from the
 * device service, which is looked up once in the constructor; if either one is missing, the whole
 * list is copied without filtering.
 */
package com.tuya.smart.homepage.model.manager;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.ipc.IIPCSubDevDisplayManager;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class IPCSubDevPluginImpl implements IPCSubDevPlugin {
    private static final String TAG = "IPCSubDevPluginImpl";

    private final AbsDeviceService mDeviceService;

    public IPCSubDevPluginImpl() {
        mDeviceService = (AbsDeviceService) MicroContext.findServiceByInterface(AbsDeviceService.class.getName());
    }

    @Override
    public List<DeviceBean> applyToDisplaySubDev(Long homeId, List<DeviceBean> deviceBeans) {
        List<DeviceBean> result = new ArrayList<>();
        // Null or empty input yields a new empty list, never null.
        if (deviceBeans == null || deviceBeans.isEmpty()) return result;
        // Without the service, every device is shown rather than hidden.
        if (mDeviceService == null) {
            L.w(TAG, "unbelievable, AbsDeviceService impl not found or IIPCSubDevDisplayManager impl not found!!!");
            result.addAll(deviceBeans);
            return result;
        }
        IIPCSubDevDisplayManager manager = mDeviceService.getIpcSubDevDisplayManager();
        if (manager == null) {
            L.w(TAG, "unbelievable, AbsDeviceService impl not found or IIPCSubDevDisplayManager impl not found!!!");
            result.addAll(deviceBeans);
            return result;
        }
        // Kept devices stay in their input order, and each output list is a fresh copy the caller
        // may modify.
        for (DeviceBean each : deviceBeans) {
            if (manager.isIpcSubDev(each)) {
                L.i(TAG, String.format("devName:%s is ipc sub dev.", each.getName()));
            } else {
                result.add(each);
                continue;
            }
            boolean isShown = manager.getIpcSubDevDisplay(homeId, each.getDevId());
            L.d(TAG, "ipc sub devName: " + each.getName() + ", shown: " + isShown);
            if (isShown) result.add(each);
        }
        return result;
    }
}
