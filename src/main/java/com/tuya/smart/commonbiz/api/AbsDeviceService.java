package com.tuya.smart.commonbiz.api;

import com.tuya.smart.api.service.MicroService;

/** The home page's device service (a bundle's service API): told when a group is made or dissolved or a device removed. */
public abstract class AbsDeviceService extends MicroService implements OnDeviceServiceListener {
    public abstract void onGroupDissolved(long groupId);

    public abstract void onDeviceRemoved(String devId);
}
