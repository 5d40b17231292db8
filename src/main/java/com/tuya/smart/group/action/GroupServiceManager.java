/*
 * Static-only helper that tells the registered device service a group was added; the service is
 * looked up on each call, and the notification is dropped when none is registered.
 */
package com.tuya.smart.group.action;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.OnDeviceServiceListener;

public class GroupServiceManager {

    private GroupServiceManager() {


    }

    public static void onGroupAdd(long groupId) {
        OnDeviceServiceListener listener = (AbsDeviceService) MicroServiceManager.getInstance().findServiceByInterface(AbsDeviceService.class.getName());
        if (listener != null) {
            listener.onGroupAdd(groupId);
        }
    }

}
