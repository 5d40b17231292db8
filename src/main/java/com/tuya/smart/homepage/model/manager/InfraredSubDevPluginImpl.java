/*
 * Filters a home's device list for display. Devices whose product capability equals 8192 are kept
 * only if the infrared display manager's per-home setting for their device id is true; every other
 * device passes through unchanged. The classification comes from the capability value alone, and
 * the manager is used only for the per-device setting lookup. If the device service or its manager
 * is missing, the full list is returned unfiltered.
 */
package com.tuya.smart.homepage.model.manager;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.infrared.IInfraredSubDevDisplayManager;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public final class InfraredSubDevPluginImpl implements InfraredSubDevPlugin {
    private static final String TAG = "InfraredSubDevPluginImpl";

    private final AbsDeviceService mDeviceService;

    public InfraredSubDevPluginImpl() {
        mDeviceService = (AbsDeviceService) MicroContext.findServiceByInterface(AbsDeviceService.class.getName());
    }

    @Override
    public List<DeviceBean> applyToDisplaySubDev(Long homeId, List<DeviceBean> deviceBeans) {
        List<DeviceBean> result = new ArrayList<>();
        // Null or empty input gives a new empty list, never null.
        if (deviceBeans == null || deviceBeans.isEmpty()) return result;
        // If the service is missing, the fallback shows every device rather than hiding any.
        if (mDeviceService == null) {
            L.w(TAG, "unbelievable, AbsDeviceService impl not found or IInfraredSubDevDisplayManager impl not found!!!");
            result.addAll(deviceBeans);
            return result;
        }
        IInfraredSubDevDisplayManager manager = mDeviceService.getInfraredSubDevShownManager();
        if (manager == null) {
            L.w(TAG, "unbelievable, AbsDeviceService impl not found or IInfraredSubDevDisplayManager impl not found!!!");
            result.addAll(deviceBeans);
            return result;
        }
        // The input order is preserved, and getProductBean must be non-null for each device
        // checked here.
        for (DeviceBean each : deviceBeans) {
            if (each.getProductBean().getCapability() == 8192) {
                L.i(TAG, String.format("devName:%s is infrared sub dev.", each.getName()));
            } else {
                result.add(each);
                continue;
            }
            boolean isShown = manager.getInfraredSubDevDisplaySettings(homeId, each.getDevId());
            L.d(TAG, "infrared sub devName: " + each.getName() + ", shown: " + isShown);
            if (isShown) result.add(each);
        }
        return result;
    }
}
