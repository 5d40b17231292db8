/*
 * Static forwarders that pass device and group events to whatever AbsDeviceService is registered
 * with MicroServiceManager. Each method looks the service up by interface name on every call,
 * treats it as an OnDeviceServiceListener and calls the matching callback. When no service is
 * registered the lookup gives null and the event is dropped silently. The private constructor
 * keeps the class from being instantiated.
 */
package com.tuya.smart.panel.base.action;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.OnDeviceServiceListener;

public class DeviceServiceManager {

    private DeviceServiceManager() {
    }

    public static void onDeviceNameChanged(String devId, String name) {
        // Looked up on every call instead of cached, so a service registered after startup is
        // still reached.
        AbsDeviceService service = (AbsDeviceService) MicroServiceManager.getInstance().findServiceByInterface(AbsDeviceService.class.getName());
        // AbsDeviceService is usable as an OnDeviceServiceListener, so this is a plain widening
        // assignment; the null check below covers a missing service.
        OnDeviceServiceListener listener = service;
        if (null != listener) {
            listener.onDeviceNameChanged(devId, name);
        }
    }

    public static void onDeviceRemoved(String devId) {
        AbsDeviceService service = (AbsDeviceService) MicroServiceManager.getInstance().findServiceByInterface(AbsDeviceService.class.getName());
        OnDeviceServiceListener listener = service;
        if (null != listener) {
            listener.onDeviceRemoved(devId);
        }
    }

    /**
     * Group events carry a long group id instead of the string device id used above.
     */
    public static void onGroupAdd(long groupId) {
        AbsDeviceService service = (AbsDeviceService) MicroServiceManager.getInstance().findServiceByInterface(AbsDeviceService.class.getName());
        OnDeviceServiceListener listener = service;
        if (null != listener) {
            listener.onGroupAdd(groupId);
        }
    }

    public static void onGroupDissolved(long groupId) {
        AbsDeviceService service = (AbsDeviceService) MicroServiceManager.getInstance().findServiceByInterface(AbsDeviceService.class.getName());
        OnDeviceServiceListener listener = service;
        if (null != listener) {
            listener.onGroupDissolved(groupId);
        }
    }

    public static void onGroupNameChanged(long groupId, String name) {
        AbsDeviceService service = (AbsDeviceService) MicroServiceManager.getInstance().findServiceByInterface(AbsDeviceService.class.getName());
        OnDeviceServiceListener listener = service;
        if (null != listener) {
            listener.onGroupNameChanged(groupId, name);
        }
    }

}
