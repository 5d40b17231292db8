package com.tuya.smart.commonbiz.api;

import com.tuya.smart.api.service.MicroService;

/**
 * The home page's device service (a bundle's service API): told when a group is made or dissolved or a device
 * removed, and hands these changes on to the listeners registered with it.
 */
public abstract class AbsDeviceService extends MicroService implements OnDeviceServiceListener {
    public abstract void registerDeviceServiceListener(OnDeviceServiceListener listener);
}
